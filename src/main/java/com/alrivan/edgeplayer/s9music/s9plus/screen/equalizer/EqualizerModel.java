package com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer;

import java.io.Serializable;

/**
 * Snapshot of the equalizer screen's state (on/off, preset, band slider positions, reverb preset,
 * bass strength), kept in Settings.equalizerModel and rewritten on every change. Nothing reads it back
 * yet: the screen restores itself from Settings' own fields.
 */
public class EqualizerModel implements Serializable {
    private boolean isEqualizerEnabled;
    private int[] seekbarpos = new int[5];
    private int presetPos;
    private short reverbPreset;
    private short bassStrength;

    public void setEqualizerEnabled(boolean equalizerEnabled) {
        isEqualizerEnabled = equalizerEnabled;
    }

    public void setSeekbarpos(int[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }

    public void setPresetPos(int presetPos) {
        this.presetPos = presetPos;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }
}
