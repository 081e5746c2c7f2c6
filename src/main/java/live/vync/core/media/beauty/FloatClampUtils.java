/*
 * Clamps float values into the range 0 to 1.
 */
package live.vync.core.media.beauty;

import kotlin.ranges.RangesKt;

public final class FloatClampUtils {

    // NaN and infinities map to 0.
    public static float clamp01(float value) {
        // abs(value) <= MAX_VALUE holds only for finite values, since any comparison with NaN is
        // false.
        if (Math.abs(value) <= Float.MAX_VALUE) {
            return RangesKt.coerceIn(value, 0.0F, 1.0F);
        }
        return 0.0F;
    }
}
