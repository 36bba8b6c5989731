/*
 * Immutable playback speed and pitch, both required to be positive, with a shared DEFAULT of 1.0
 * for each. The speed is also kept as a rounded integer in thousandths.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT;

    static {
        DEFAULT = new PlaybackParameters(1.0f, 1.0f);
        MediaUtil.fieldKey(0);
        MediaUtil.fieldKey(1);
    }

    public final float speed;
    public final int scaledUserSpeed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        // Zero, negative or NaN values fail these checks, because NaN > 0 is false.
        Checks.checkArgument(speed > 0.0f);
        Checks.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed in thousandths, rounded; e.g. 1.25f gives 1250, and 0.0004f gives 0.
        this.scaledUserSpeed = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        return this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (bits(speed) + 527) + bits(pitch) from the raw float bits.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        Object[] args = {this.speed, this.pitch};
        String info = MediaUtil.DEVICE_INFO;
        // Locale.US keeps a dot as the decimal separator, and each value shows two decimals, e.g.
        // speed=1.25.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
    }
}
