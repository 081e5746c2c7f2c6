/*
 * Turns a center point and a size into the integer top-left offset that centers a box of that
 * size, multiplied by the shared scale, on the point. The size, center and scale states are read
 * on every call, so each result follows their latest values. The two constructors take the same
 * four states in different parameter orders and record a different mode.
 */
package live.vync.features.editor.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class CenteredOffsetMapper implements Function1 {
    public final int mode;
    /**
     * Holds a packed IntSize: width in the high 32 bits, height in the low 32.
     */
    public final MutableState size;
    public final MutableFloatState centerX;
    public final MutableFloatState scale;
    public final MutableFloatState centerY;

    public CenteredOffsetMapper(MutableState size, MutableFloatState centerX, MutableFloatState scale, MutableFloatState centerY) {
        this.mode = 1;
        this.size = size;
        this.centerX = centerX;
        this.scale = scale;
        this.centerY = centerY;
    }

    public CenteredOffsetMapper(MutableFloatState centerX, MutableState size, MutableFloatState scale, MutableFloatState centerY) {
        this.mode = 0;
        this.centerX = centerX;
        this.size = size;
        this.scale = scale;
        this.centerY = centerY;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Density density = (Density) obj;
        switch (mode) {
            case 0:
                // Half of width times scale is subtracted from the center, then rounded: width
                // 200, scale 1.5 and centerX 400 give 400 - 150 = 250.
                float f = (int) (((IntSize) this.size.getValue()).unbox_impl() >> 32);
                MutableFloatState scale = this.scale;
                int i = MathKt.roundToInt(this.centerX.getFloatValue() - ((f * scale.getFloatValue()) / 2.0f));
                float f2 = (int) (((IntSize) this.size.getValue()).unbox_impl() & 4294967295L);
                int i2 = MathKt.roundToInt(this.centerY.getFloatValue() - ((f2 * scale.getFloatValue()) / 2.0f));
                // Packs x into the high 32 bits and y into the low 32; the mask stops a negative y
                // from spilling sign bits into x.
                return IntOffset.box_impl(IntOffset.constructor_impl((i2 & 4294967295L) | (((long) i) << 32)));
            default:
                float f3 = (int) (((IntSize) this.size.getValue()).unbox_impl() >> 32);
                float f4 = (int) (((IntSize) this.size.getValue()).unbox_impl() & 4294967295L);
                float floatValue = this.centerX.getFloatValue();
                MutableFloatState scale2 = this.scale;
                int i3 = MathKt.roundToInt(floatValue - ((f3 * scale2.getFloatValue()) / 2.0f));
                int i4 = MathKt.roundToInt(this.centerY.getFloatValue() - ((f4 * scale2.getFloatValue()) / 2.0f));
                return IntOffset.box_impl(IntOffset.constructor_impl((i4 & 4294967295L) | (((long) i3) << 32)));
        }
    }
}
