/*
 * Handles each step of a pinch, pan and rotate gesture on an overlay. It multiplies the scale by
 * the zoom step and clamps it, adds the rotation step, then moves the stored center by the pan and
 * keeps it inside the container with a small overhang. Each new value is reported through its
 * callback. Mode 0 allows scale 0.1 to 5 and an 8 dp overhang. Any other mode allows 0.5 to 3 and
 * a 4 dp overhang, guards a zero size, and clamps the reported position to 0..1.
 */
package live.vync.features.editor.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class ZoomPanGestureHandler implements Function4 {

    public final int mode;
    public final Function0 onTransformStart;
    public final Function1 onScaleChange;
    public final Function1 onRotationChange;
    public final Density density;
    public final float containerWidth;
    public final float containerHeight;
    public final Function2 onPositionChange;
    public final MutableFloatState scale;
    public final MutableFloatState rotation;
    /**
     * Packed IntSize of the unscaled overlay, width in the high 32 bits and height in the low 32.
     */
    public final MutableState size;
    /**
     * offsetX and offsetY hold the overlay center in container pixels, which is why the bounds
     * below leave half the scaled size on each side.
     */
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;

    public ZoomPanGestureHandler(Function0 onTransformStart, Function1 onScaleChange, Function1 onRotationChange, Density density, float containerWidth, float containerHeight, Function2 onPositionChange, MutableFloatState scale, MutableFloatState rotation, MutableState size, MutableFloatState offsetX, MutableFloatState offsetY, int mode) {
        this.mode = mode;
        this.onTransformStart = onTransformStart;
        this.onScaleChange = onScaleChange;
        this.onRotationChange = onRotationChange;
        this.density = density;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.onPositionChange = onPositionChange;
        this.scale = scale;
        this.rotation = rotation;
        this.size = size;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int mode = this.mode;
        // The first argument, the gesture centroid, is ignored. pan packs the x float bits in the
        // high 32 bits and y in the low 32.
        long panChange = ((Offset) obj2).unbox_impl();
        float zoomChange = ((Number) obj3).floatValue();
        float rotationChange = ((Number) obj4).floatValue();
        MutableFloatState scale = this.scale;
        MutableFloatState rotation = this.rotation;
        MutableFloatState offsetX = this.offsetX;
        MutableFloatState offsetY = this.offsetY;
        switch (mode) {
            case 0:
                // Called on every gesture step, not only the first, so the callback must tolerate
                // repeats.
                this.onTransformStart.invoke();
                // Clamping the product keeps scale in range even after a large zoom step: 4.0
                // times 1.5 gives 6, which is held at 5.
                scale.setFloatValue(RangesKt.coerceIn(scale.getFloatValue() * zoomChange, 0.1f, 5.0f));
                Float valueOf = scale.getFloatValue();
                this.onScaleChange.invoke(valueOf);
                rotation.setFloatValue(rotation.getFloatValue() + rotationChange);
                Float valueOf2 = rotation.getFloatValue();
                this.onRotationChange.invoke(valueOf2);
                float f = 2;
                float width = (int) (((IntSize) this.size.getValue()).unbox_impl() >> 32);
                float f2 = (scale.getFloatValue() * width) / f;
                float height = (int) (((IntSize) this.size.getValue()).unbox_impl() & 4294967295L);
                float halfHeight = (scale.getFloatValue() * height) / f;
                float pxFloat = this.density.toPx_0680j_4(Dp.constructor_impl(8));
                float f3 = (scale.getFloatValue() * pxFloat);
                float f4 = (f2 - f3);
                // The center may range from half the scaled width minus the overhang up to the
                // container width minus that half plus the overhang. Width 200, scale 1, 8 dp at
                // density 2 (16 px) and container 1000 give 84 to 916.
                float f6 = this.containerWidth - f2 + f3;
                float f7 = (halfHeight - f3);
                float f8 = this.containerHeight - halfHeight + f3;
                // When the scaled overlay is wider than the container the bounds cross, so
                // coerceAtMost and coerceAtLeast put them back in order. A scaled half of 1000
                // with overhang 80 in a 1000 container gives 920 and 80, used as 80..920.
                offsetX.setFloatValue(RangesKt.coerceIn(Float.intBitsToFloat((int) (panChange >> 32)) + offsetX.getFloatValue(), RangesKt.coerceAtMost(f4, f6), RangesKt.coerceAtLeast(f6, f4)));
                offsetY.setFloatValue(RangesKt.coerceIn(Float.intBitsToFloat((int) (panChange & 4294967295L)) + offsetY.getFloatValue(), RangesKt.coerceAtMost(f7, f8), RangesKt.coerceAtLeast(f8, f7)));
                // Position is reported as a fraction of the container and is not clamped here, so
                // the overhang can give values slightly below 0 or above 1.
                Float valueOf3 = offsetX.getFloatValue() / this.containerWidth;
                Float valueOf4 = offsetY.getFloatValue() / this.containerHeight;
                this.onPositionChange.invoke(valueOf3, valueOf4);
                break;
            default:
                this.onTransformStart.invoke();
                scale.setFloatValue(RangesKt.coerceIn(scale.getFloatValue() * zoomChange, 0.5f, 3.0f));
                Float valueOf5 = scale.getFloatValue();
                this.onScaleChange.invoke(valueOf5);
                rotation.setFloatValue(rotation.getFloatValue() + rotationChange);
                Float valueOf6 = rotation.getFloatValue();
                this.onRotationChange.invoke(valueOf6);
                float f9 = (int) (((IntSize) this.size.getValue()).unbox_impl() >> 32);
                float f14 = (int) (((IntSize) this.size.getValue()).unbox_impl() & 4294967295L);
                float pxFloat2 = this.density.toPx_0680j_4(Dp.constructor_impl(4));
                float f10 = (scale.getFloatValue() * pxFloat2);
                float f11 = 2;
                // A zero size gives a half extent of 0, so the bounds shrink to the overhang
                // around the container edges.
                float f12 = f9 > 0.0f ? (scale.getFloatValue() * f9) / f11 : 0.0f;
                float f13 = f14 > 0.0f ? (scale.getFloatValue() * f14) / f11 : 0.0f;
                // The bounds cross when the scaled overlay is larger than the container
                float minX = f12 - f10;
                float maxX = this.containerWidth - f12 + f10;
                offsetX.setFloatValue(RangesKt.coerceIn(Float.intBitsToFloat((int) (panChange >> 32)) + offsetX.getFloatValue(), RangesKt.coerceAtMost(minX, maxX), RangesKt.coerceAtLeast(maxX, minX)));
                float minY = f13 - f10;
                float maxY = this.containerHeight - f13 + f10;
                offsetY.setFloatValue(RangesKt.coerceIn(Float.intBitsToFloat((int) (panChange & 4294967295L)) + offsetY.getFloatValue(), RangesKt.coerceAtMost(minY, maxY), RangesKt.coerceAtLeast(maxY, minY)));
                // This mode also clamps the reported fractions to 0..1, so values from the
                // overhang never reach the callback.
                Float valueOf7 = RangesKt.coerceIn(offsetX.getFloatValue() / this.containerWidth, 0.0f, 1.0f);
                Float valueOf8 = RangesKt.coerceIn(offsetY.getFloatValue() / this.containerHeight, 0.0f, 1.0f);
                this.onPositionChange.invoke(valueOf7, valueOf8);
                break;
        }
        return Unit.INSTANCE;
    }
}
