/*
 * Links a layout callback and a graphics-layer callback through a shared float state ($scale) and
 * an Offset state. Case 0 receives layout coordinates and writes into $scale. Any other case reads
 * $scale and $offset to scale and translate a graphics layer. The two communicate only through
 * these states, so case 0's write reaches the layer on its next read.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetTrackingLambda implements Function1 {
    public final int $classId;
    public final MutableFloatState $scale;
    public final MutableState $offset;

    public OffsetTrackingLambda(MutableFloatState mutableFloatState, MutableState mutableState, int i) {
        this.$classId = i;
        this.$scale = mutableFloatState;
        this.$offset = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$classId) {
            case 0:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                // Vertical distance between the node's root position and the stored offset
                float intBitsToFloat = Float.intBitsToFloat((int) (LayoutCoordinatesKt.positionInRoot(layoutCoordinates) & 4294967295L)) - Float.intBitsToFloat((int) (((Offset) this.$offset.getValue()).unbox_impl() & 4294967295L));
                this.$scale.setFloatValue(intBitsToFloat);
                return Unit.INSTANCE;
            default:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                // The same factor is applied to both axes, so the content keeps its aspect ratio.
                graphicsLayerScope.setScaleX(this.$scale.getFloatValue());
                graphicsLayerScope.setScaleY(this.$scale.getFloatValue());
                // Shifting right by 32 takes the high half, which holds the x float bits. The next
                // line masks the low half to get y.
                graphicsLayerScope.setTranslationX(Float.intBitsToFloat((int) (((Offset) this.$offset.getValue()).unbox_impl() >> 32)));
                graphicsLayerScope.setTranslationY(Float.intBitsToFloat((int) (((Offset) this.$offset.getValue()).unbox_impl() & 4294967295L)));
                return Unit.INSTANCE;
        }
    }
}
