/*
 * Immutable pairing of an integer result code with a Surface, compared, hashed and printed by both
 * fields together.
 */
package camera.output;

import android.view.Surface;

public final class CaptureResult2 {
    public final int resultCode;
    public final Surface surface;

    public CaptureResult2(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other == this) {
            equal = true;
        } else {
            if (other instanceof CaptureResult2) {
                CaptureResult2 result = (CaptureResult2) other;
                // Both fields must match, and the surface is compared with equals rather than by
                // reference.
                if (this.resultCode == result.resultCode && this.surface.equals(result.surface)) {
                    equal = true;
                    return equal;
                }
            }

            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Mixes the code into the surface hash: code 2 gives 2 ^ 1000003 = 1000001, which is
        // multiplied by 1000003 with int overflow wrapping and then XORed with the surface hash,
        // so equal code and surface always give equal hashes.
        return (this.resultCode ^ 1000003) * 1000003 ^ this.surface.hashCode();
    }

    @Override
    public final String toString() {
        int code = this.resultCode;
        return "Result{resultCode=" + code + ", surface=" + String.valueOf(this.surface) + "}";
    }
}
