/*
 * Stand-in for the phone's audio effects service and its equalizer engine, the native side of
 * android.media.audiofx (Robolectric's own shadows know only the band count, and at SDK 35 not the
 * session): this class keeps the effects open on each audio session until they are released; Engine
 * gives the equalizer five bands, levels from -15 to +15 dB, and three presets whose use sets the band
 * levels. Shared by the launcher and the tests, which name both shadows.
 */
package device;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

@Implements(AudioEffect.class)
public class PhoneEqualizer extends ShadowAudioEffect {
    private static final List<PhoneEqualizer> open = new ArrayList<>();
    @RealObject
    AudioEffect effect;
    private int session;

    /** The equalizer last opened on the audio session and not yet released, or null. */
    public static Equalizer on(int session) {
        Equalizer found = null;
        for (PhoneEqualizer shadow : open) {
            if (shadow.session == session && shadow.effect instanceof Equalizer) {
                found = (Equalizer) shadow.effect;
            }
        }
        return found;
    }

    @Implementation(minSdk = 34)
    protected int native_setup(Object weakSelf, String type, String uuid, int priority, int audioSession, int deviceType,
                               String deviceAddress, int[] id, Object[] desc, Parcel attributionSource, boolean probe) {
        session = audioSession;
        open.add(this);
        // Any effect type succeeds, and id and desc are left unfilled, so every effect gets id 0.
        // The real engine gives each effect its own id and fails for a type it does not support.
        return 0;
    }

    @Override
    @Implementation
    protected void native_release() {
        open.remove(this);
        super.native_release();
    }

    @Implements(Equalizer.class)
    public static class Engine extends PhoneEqualizer {
        private static final String[] PRESETS = {"Flat", "Bass", "Vocal"};
        private static final short[][] PRESET_LEVELS = {{0, 0, 0, 0, 0}, {600, 300, 0, 0, 0}, {-200, 0, 400, 300, 0}};
        private static final int[] CENTER_FREQ = {60000, 230000, 910000, 3600000, 14000000};
        private static final int PARAM_PROPERTIES = 9;

        @Override
        @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            int status = super.native_setParameter(psize, param, vsize, value);
            if (status == 0 && order(param).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
                short[] levels = PRESET_LEVELS[order(value).getShort(0)];
                for (int band = 0; band < levels.length; band++) {
                    byte[] bandParam = buffer(8).putInt(0, Equalizer.PARAM_BAND_LEVEL).putInt(4, band).array();
                    super.native_setParameter(8, bandParam, 2, buffer(2).putShort(0, levels[band]).array());
                }
            }
            return status;
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
            int index = p.capacity() >= 8 ? p.getInt(4) : 0;
            switch (p.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    return Optional.of(buffer(2).putShort(0, (short) CENTER_FREQ.length));
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(buffer(4).putShort(0, (short) -1500).putShort(2, (short) 1500));
                case Equalizer.PARAM_BAND_LEVEL:
                case Equalizer.PARAM_CURRENT_PRESET:
                    return Optional.of(buffer(2));
                case Equalizer.PARAM_CENTER_FREQ:
                    return Optional.of(buffer(4).putInt(0, CENTER_FREQ[index]));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of(buffer(2).putShort(0, (short) PRESETS.length));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    return Optional.of(ByteBuffer.wrap(Arrays.copyOf(PRESETS[index].getBytes(StandardCharsets.ISO_8859_1),
                            Equalizer.PARAM_STRING_SIZE_MAX)));
                case PARAM_PROPERTIES:
                    // Current preset, band count, then each band's level, as the engine reports its settings.
                    Equalizer equalizer = (Equalizer) effect;
                    ByteBuffer properties = buffer(4 + 2 * CENTER_FREQ.length)
                            .putShort(0, equalizer.getCurrentPreset()).putShort(2, (short) CENTER_FREQ.length);
                    for (int band = 0; band < CENTER_FREQ.length; band++) {
                        properties.putShort(4 + 2 * band, equalizer.getBandLevel((short) band));
                    }
                    return Optional.of(properties);
                default:
                    return super.getDefaultParameter(parameter);
            }
        }

        private static ByteBuffer order(byte[] bytes) {
            return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
        }

        private static ByteBuffer buffer(int size) {
            return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        }
    }
}
