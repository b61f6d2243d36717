/*
 * A Robolectric test of EqualizerAct, run with PhoneEqualizer shadows. It picks a preset and moves
 * one band's seek bar, then checks the Equalizer on the playing MediaPlayer's audio session.
 * Reopening the screen must restore the band and show the spinner's last entry. equalizer() finds
 * the shadowed equalizer by session id, and band() takes the seek bar as the second child of a row
 * under lo_bands.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer;

import android.media.audiofx.Equalizer;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.alrivan.edgeplayer.s9music.s9plus.AppTest;
import com.alrivan.edgeplayer.s9music.s9plus.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import device.Phone;
import device.PhoneEqualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = {PhoneEqualizer.class, PhoneEqualizer.Engine.class})
public class EqualizerTest extends AppTest {

    @Test
    public void presetAndBandLevelReachThePlayingSessionAndStayOnReopen() {
        // Static fields that live across tests in the same JVM, so they are set before the app
        // starts.
        Settings.isEqualizerReloaded = true;
        Settings.presetPos = 0;
        start();
        Phone.tap("Morning Light");
        Phone.tap("lo_player");
        Phone.tap("iv_equalizer");
        assertTrue(Phone.top() instanceof EqualizerAct);

        ((Spinner) Phone.top().findViewById(R.id.sp_preset)).setSelection(2);
        Phone.settle();
        assertEquals(2, equalizer().getCurrentPreset());

        SeekBar band = band(1);
        int level = band.getMax() / 4;
        band.setProgress(level);
        // Calls the listener directly with fromUser true, as a user drag would, since setProgress
        // alone is not relied on to report it.
        shadowOf(band).getOnSeekBarChangeListener().onProgressChanged(band, level, true);
        Phone.settle();
        short min = equalizer().getBandLevelRange()[0];
        // Progress counts from the bottom of the level range: with a range starting at -1500 and a
        // progress of 750, the band level is -750.
        assertEquals(level + min, equalizer().getBandLevel((short) 1));

        Phone.back();
        Phone.tap("iv_equalizer");
        assertEquals(level, band(1).getProgress());
        assertEquals(level + min, equalizer().getBandLevel((short) 1));
        Spinner preset = Phone.top().findViewById(R.id.sp_preset);
        // After a band is moved by hand, reopening selects the spinner's last entry.
        assertEquals(preset.getCount() - 1, preset.getSelectedItemPosition());
    }

    private static Equalizer equalizer() {
        return PhoneEqualizer.on(Phone.service.getMediaPlayer().getAudioSessionId());
    }

    private static SeekBar band(int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) Phone.top().findViewById(R.id.lo_bands)).getChildAt(index);
        return (SeekBar) row.getChildAt(1);
    }
}
