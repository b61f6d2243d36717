/*
 * Applies a stored equalizer, bass-boost and reverb setup to one audio session and gives the user
 * controls to change it. onCreate builds the three effects from the session id the Builder put in
 * the arguments. It then either copies the equalizer's starting band levels into Settings or
 * pushes the stored levels back, and applies the stored bass, reverb and on/off state.
 * onCreateView builds the controls; each listener changes its effect and writes the same value
 * into Settings. Band positions are stored as level minus the lowest level, so bar progress runs
 * from zero to the level span.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrivan.edgeplayer.s9music.s9plus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives an Equalizer, a BassBoost and a PresetReverb on one audio session. Every change is kept
 * in Settings, and the next instance applies the kept state to its own effects. The effects are
 * released when the fragment is destroyed.
 */
public class EqualizerFragment extends Fragment {
    private static final String ARG_ACCENT_COLOR = "accent_color";
    private static final String ARG_AUDIO_SESSION_ID = "audio_session_id";

    private Equalizer equalizer;
    private BassBoost bassBoost;
    private PresetReverb presetReverb;
    private int accentColor;
    /**
     * Lowest band level the equalizer accepts, in millibels. It is subtracted from a level to get
     * a bar position and added back to turn a position into a level.
     */
    private short minLevel;
    /**
     * Number of bands shown and synced. It is capped by Settings.seekbarpos.length, so every band
     * index used here is also valid in the stored positions.
     */
    private int bandCount;
    // Spinner position of the extra "Custom" entry, shown once a band is moved by hand.
    private int customPos;
    private SeekBar[] bandBars;
    private Spinner spPreset;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accentColor = getArguments().getInt(ARG_ACCENT_COLOR);
        int audioSessionId = getArguments().getInt(ARG_AUDIO_SESSION_ID);
        equalizer = new Equalizer(0, audioSessionId);
        bassBoost = new BassBoost(0, audioSessionId);
        presetReverb = new PresetReverb(0, audioSessionId);
        minLevel = equalizer.getBandLevelRange()[0];
        bandCount = Math.min(equalizer.getNumberOfBands(), Settings.seekbarpos.length);
        // Presets are numbered 0 to count-1, so the count itself is a free index for the Custom
        // entry; with 10 presets, Custom is position 10.
        customPos = equalizer.getNumberOfPresets();

        // A stored position equal to customPos means Custom, which has no preset to load, so only
        // the band levels below shape the sound.
        if (Settings.presetPos < customPos) equalizer.usePreset((short) Settings.presetPos);
        if (Settings.isEqualizerReloaded) {
            // Nothing kept yet: the band levels the equalizer starts with become the kept state.
            readBandLevels();
            Settings.isEqualizerReloaded = false;
        } else {
            for (short band = 0; band < bandCount; band++) {
                // Turns a stored position back into a level: with a range of -1500 to 1500,
                // position 1500 gives 0 and position 3000 gives 1500.
                equalizer.setBandLevel(band, (short) (Settings.seekbarpos[band] + minLevel));
            }
        }
        // A negative stored value is skipped, leaving the effect's own setting in place.
        if (Settings.bassStrength >= 0) bassBoost.setStrength(Settings.bassStrength);
        if (Settings.reverbPreset >= 0) presetReverb.setPreset(Settings.reverbPreset);
        setEffectsEnabled(Settings.isEqualizerEnabled);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);

        SwitchCompat swEqualizer = view.findViewById(R.id.sw_equalizer);
        // ColorStateList takes the first state set that matches, and the empty set matches
        // anything, so it must stay last as the unchecked fallback.
        int[][] checkedStates = {{android.R.attr.state_checked}, {}};
        swEqualizer.setThumbTintList(new ColorStateList(checkedStates, new int[]{accentColor, Color.LTGRAY}));
        swEqualizer.setTrackTintList(new ColorStateList(checkedStates, new int[]{accentColor, Color.GRAY}));
        // Checked before the listener is attached, so restoring the stored state does not call
        // back into Settings or the effects.
        swEqualizer.setChecked(Settings.isEqualizerEnabled);
        swEqualizer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Settings.isEqualizerEnabled = isChecked;
            setEffectsEnabled(isChecked);
        });

        List<String> presets = new ArrayList<>();
        for (short i = 0; i < customPos; i++) {
            presets.add(equalizer.getPresetName(i));
        }
        presets.add(getString(R.string.equalizer_custom));
        spPreset = view.findViewById(R.id.sp_preset);
        initSpinner(spPreset, presets, Settings.presetPos, position -> {
            // Also skips the selection callback the spinner sends for the kept position.
            if (position == Settings.presetPos) return;
            Settings.presetPos = position;
            // Picking Custom only records the position; the current band levels stay as they are.
            if (position < customPos) {
                equalizer.usePreset((short) position);
                readBandLevels();
                for (int band = 0; band < bandCount; band++) {
                    // This setProgress is not from the user, so the band listener ignores it and
                    // the spinner is not flipped back to Custom.
                    bandBars[band].setProgress(Settings.seekbarpos[band]);
                }
            }
        });

        LinearLayout loBands = view.findViewById(R.id.lo_bands);
        bandBars = new SeekBar[bandCount];
        // With levels from -1500 to 1500 the span is 3000, so progress 0 is the lowest level and
        // 3000 the highest.
        int levelSpan = equalizer.getBandLevelRange()[1] - minLevel;
        for (short band = 0; band < bandCount; band++) {
            LinearLayout row = new LinearLayout(getContext());
            TextView tvFreq = new TextView(getContext());
            // getCenterFreq reports milliHertz, so dividing by 1000 gives whole Hertz; 60000
            // becomes 60.
            tvFreq.setText(getString(R.string.equalizer_hz, equalizer.getCenterFreq(band) / 1000));
            row.addView(tvFreq, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // The loop variable keeps changing, so the listener captures this fixed copy.
            final short bandIndex = band;
            bandBars[band] = initSeekBar(new SeekBar(getContext()), levelSpan, Settings.seekbarpos[band], progress -> {
                equalizer.setBandLevel(bandIndex, (short) (progress + minLevel));
                Settings.seekbarpos[bandIndex] = progress;
                // presetPos is set before setSelection, so the spinner callback that follows sees
                // an equal position and returns early instead of loading a preset.
                if (Settings.presetPos != customPos) {
                    Settings.presetPos = customPos;
                    spPreset.setSelection(customPos);
                }
            });
            row.addView(bandBars[band], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4f));
            loBands.addView(row);
        }

        initSeekBar(view.findViewById(R.id.sb_bass), 1000, Math.max(Settings.bassStrength, 0), progress -> {
            Settings.bassStrength = (short) progress;
            bassBoost.setStrength(Settings.bassStrength);
        });

        // The entries follow PresetReverb's numbering, PRESET_NONE (0) to PRESET_PLATE (6).
        Spinner spReverb = view.findViewById(R.id.sp_reverb);
        initSpinner(spReverb, Arrays.asList(getResources().getStringArray(R.array.equalizer_reverb_presets)),
                Math.max(Settings.reverbPreset, 0), position -> {
                    // Unlike the preset callback, this has no equal-position guard, so every
                    // callback, repeated ones included, sets the reverb preset again.
                    Settings.reverbPreset = (short) position;
                    presetReverb.setPreset(Settings.reverbPreset);
                });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        equalizer.release();
        bassBoost.release();
        presetReverb.release();
    }

    private void readBandLevels() {
        // getProperties reads all band levels in one call.
        short[] levels = equalizer.getProperties().bandLevels;
        for (int band = 0; band < bandCount; band++) {
            // A level of 300 with a lowest level of -1500 is stored as 1800.
            Settings.seekbarpos[band] = levels[band] - minLevel;
        }
    }

    private void setEffectsEnabled(boolean enabled) {
        equalizer.setEnabled(enabled);
        bassBoost.setEnabled(enabled);
        presetReverb.setEnabled(enabled);
    }

    private void initSpinner(Spinner spinner, List<String> items, int selection, OnPick onPick) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection);
        spinner.getBackground().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onPick.onPick(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private SeekBar initSeekBar(SeekBar seekBar, int max, int progress, OnPick onPick) {
        // Max is set before progress, because progress is clamped to the current max; a stored
        // position of 1800 would otherwise be cut to the default max.
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        Drawable bar = seekBar.getProgressDrawable();
        // Default progress drawables are layered, so only the progress layer is tinted and the
        // unfilled track keeps its own color.
        if (bar instanceof LayerDrawable) {
            bar = ((LayerDrawable) bar).findDrawableByLayerId(android.R.id.progress);
        }
        bar.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) onPick.onPick(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return seekBar;
    }

    /**
     * One int callback shared by both spinners, which pass a position, and the seek bars, which
     * pass a progress value.
     */
    private interface OnPick {
        void onPick(int value);
    }

    public static class Builder {
        private int accentColor;
        private int audioSessionId;

        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setAudioSessionId(int audioSessionId) {
            this.audioSessionId = audioSessionId;
            return this;
        }

        /**
         * onCreate reads these arguments; a fragment recreated by the system gets the same
         * arguments back.
         */
        public EqualizerFragment build() {
            Bundle args = new Bundle();
            args.putInt(ARG_ACCENT_COLOR, accentColor);
            args.putInt(ARG_AUDIO_SESSION_ID, audioSessionId);
            EqualizerFragment fragment = new EqualizerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
