/*
 * Static equalizer state shared across the package: enable and reload flags, preset index, five
 * slider positions, reverb, bass and a model.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer;

public class Settings {
    static boolean isEqualizerEnabled = true;
    static boolean isEqualizerReloaded = true;
    static int presetPos = 0;
    static int[] seekbarpos = new int[5];
    static short reverbPreset = -1;
    static short bassStrength = -1;
    public static double ratio = 1.0;
    static EqualizerModel equalizerModel;
}
