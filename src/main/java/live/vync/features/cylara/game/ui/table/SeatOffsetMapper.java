/*
 * Computes the top-left corner of a square centred on (centerX, centerY) with half-side halfSize,
 * and returns it packed as an IntOffset; the Density argument is not read.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function1;

public final class SeatOffsetMapper implements Function1 {
    public final float centerX;
    public final float halfSize;
    public final float centerY;

    /**
     * Example: centre (100.7, 50) with halfSize 20 gives x 80 and y 30, because the float-to-int
     * cast truncates toward zero.
     */
    public final long invoke1(Density density) {
        float centerX = this.centerX;
        float halfSize = this.halfSize;
        // x goes into the high 32 bits, y into the low 32 bits
        return IntOffset.constructor_impl((long) (int) (centerX - halfSize) << 32 | (int) (centerY - halfSize) & 0xffffffffL);
    }

    @Override
    public final Object invoke(Object obj) {
        // Boxes the packed long so the generic Function1 contract can return an Object.
        return IntOffset.box_impl(invoke1((Density) obj));
    }

    public SeatOffsetMapper(float centerX, float halfSize, float centerY) {
        this.centerX = centerX;
        this.halfSize = halfSize;
        this.centerY = centerY;
    }
}
