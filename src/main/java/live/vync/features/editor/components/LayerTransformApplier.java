/*
 * Applies an optional animated transform on top of whatever the graphicsLayer block has already
 * set, moving, scaling, rotating and fading the layer. Both modes run the same steps. A null
 * transform leaves the layer untouched, so the block can be attached unconditionally.
 */
package live.vync.features.editor.components;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.cinema.animation.OverlayTransform;

public final class LayerTransformApplier implements Function1 {
    public final int mode;
    /**
     * May be null. dx and dy are multiplied by the density's pixels-per-dp factor, so they are
     * treated as dp.
     */
    public final OverlayTransform transform;
    public final Density density;

    public LayerTransformApplier(OverlayTransform transform, Density density, int mode) {
        this.mode = mode;
        this.transform = transform;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        OverlayTransform overlayTransform = this.transform;
        switch (mode) {
            case 0:
                GraphicsLayerScope $this$graphicsLayer = (GraphicsLayerScope) obj;
                Density density = this.density;
                if (overlayTransform != null) {
                    float scale = overlayTransform.scaleMul;
                    float rotDeg = overlayTransform.rotationDeg;
                    float opacity = overlayTransform.opacityMul;
                    // Translation is added to the existing value rather than replacing it: dx 10
                    // at density 2.75 adds 27.5 pixels, and any translation set earlier in the
                    // block is kept.
                    $this$graphicsLayer.setTranslationX(density.getDensity() * overlayTransform.dx + $this$graphicsLayer.getTranslationX());
                    $this$graphicsLayer.setTranslationY(density.getDensity() * overlayTransform.dy + $this$graphicsLayer.getTranslationY());
                    // Scale multiplies and rotation adds, so both combine with earlier values:
                    // scaleMul 1.2 on an existing 0.5 gives 0.6.
                    $this$graphicsLayer.setScaleX($this$graphicsLayer.getScaleX() * scale);
                    $this$graphicsLayer.setScaleY($this$graphicsLayer.getScaleY() * scale);
                    $this$graphicsLayer.setRotationZ($this$graphicsLayer.getRotationZ() + rotDeg);
                    // Alpha is replaced rather than multiplied, so any alpha set earlier in the
                    // block is overwritten by opacityMul.
                    $this$graphicsLayer.setAlpha(opacity);
                }
                return unit;
            default:
                GraphicsLayerScope $this$graphicsLayer2 = (GraphicsLayerScope) obj;
                Density density2 = this.density;
                if (overlayTransform != null) {
                    float scale2 = overlayTransform.scaleMul;
                    float rotDeg2 = overlayTransform.rotationDeg;
                    float opacity2 = overlayTransform.opacityMul;
                    $this$graphicsLayer2.setTranslationX(density2.getDensity() * overlayTransform.dx + $this$graphicsLayer2.getTranslationX());
                    $this$graphicsLayer2.setTranslationY(density2.getDensity() * overlayTransform.dy + $this$graphicsLayer2.getTranslationY());
                    $this$graphicsLayer2.setScaleX($this$graphicsLayer2.getScaleX() * scale2);
                    $this$graphicsLayer2.setScaleY($this$graphicsLayer2.getScaleY() * scale2);
                    $this$graphicsLayer2.setRotationZ($this$graphicsLayer2.getRotationZ() + rotDeg2);
                    $this$graphicsLayer2.setAlpha(opacity2);
                }
                return unit;
        }
    }
}
