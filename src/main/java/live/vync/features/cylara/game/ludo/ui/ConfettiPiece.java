/*
 * Immutable value describing one confetti piece: horizontal position, start delay, sideways drift,
 * spin, colour and speed. Equality and hashing cover all six fields. The colour is a packed
 * Compose Color long, so comparison and printing go through the Color helpers.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.ui.graphics.Color;


public final class ConfettiPiece {
    public final float x;
    public final float delay;
    public final float drift;
    public final float spin;
    /**
     * Packed Color value stored as a raw long; it is compared with Color.equals_impl0 and hashed
     * with Long.hashCode.
     */
    public final long color;
    public final float speed;

    public ConfettiPiece(float x, float delay, float drift, float spin, long color, float speed) {
        this.x = x;
        this.delay = delay;
        this.drift = drift;
        this.spin = spin;
        this.color = color;
        this.speed = speed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfettiPiece)) {
            return false;
        }
        ConfettiPiece confettiPiece = (ConfettiPiece) obj;
        // The four leading floats are checked first with Float.compare, so NaN equals NaN and 0.0
        // differs from -0.0. The colour and speed are compared only when all four match.
        if (Float.compare(this.x, confettiPiece.x) != 0 || Float.compare(this.delay, confettiPiece.delay) != 0 || Float.compare(this.drift, confettiPiece.drift) != 0 || Float.compare(this.spin, confettiPiece.spin) != 0) {
            return false;
        }
        return Color.equals_impl0(this.color, confettiPiece.color) && Float.compare(this.speed, confettiPiece.speed) == 0;
    }

    public final int hashCode() {
        // Folds x, delay, drift, spin, colour and speed in that order with multiplier 31, so equal
        // pieces always get equal hashes.
        return Float.hashCode(this.speed) + ((((((((Float.hashCode(this.x) * 31) + Float.hashCode(this.delay)) * 31) + Float.hashCode(this.drift)) * 31) + Float.hashCode(this.spin)) * 31) + Long.hashCode(this.color)) * 31;
    }

    public final String toString() {
        // Formats the colour through Color.toString_impl instead of printing the raw long.
        String string = Color.toString_impl(this.color);
        StringBuilder builder = new StringBuilder("ConfettiPiece(x=").append(this.x).append(", delay=").append(this.delay).append(", drift=");
        builder.append(this.drift).append(", spin=").append(this.spin).append(", color=");
        builder.append(string);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(")");
        return builder.toString();
    }
}
