/*
 * Maps a drag position along a slider to a hue or a saturation value, stores it in its own state,
 * and rebuilds the color from the hue and saturation pair. Mode 0 treats valueState as hue and
 * pairedState as saturation. Any other mode swaps those roles, so the two states also swap places
 * in the call to updateColorFromHueSaturation.
 */
package live.vync.features.editor.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ColorSliderUpdater implements Function2 {

    public final int mode;
    public final MutableFloatState valueState;
    public final Function1 onColorChange;
    public final MutableFloatState pairedState;
    public final MutableState colorState;

    public ColorSliderUpdater(MutableFloatState valueState, Function1 onColorChange, MutableFloatState pairedState, MutableState colorState, int mode) {
        this.mode = mode;
        this.valueState = valueState;
        this.onColorChange = onColorChange;
        this.pairedState = pairedState;
        this.colorState = colorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        float axisLength = ((Number) obj).floatValue();
        float maxLength = ((Number) obj2).floatValue();
        Unit unit = Unit.INSTANCE;
        MutableState colorState = this.colorState;
        MutableFloatState pairedState = this.pairedState;
        Function1 onColorChange = this.onColorChange;
        MutableFloatState valueState = this.valueState;
        switch (mode) {
            case 0:
                // The fraction is clamped to 0..1 before scaling, and 359.999 keeps hue just under
                // 360: position 150 of 300 gives 0.5 and about 180. A zero or negative length
                // yields hue 0 instead of being divided by.
                float newValue = maxLength <= 0.0f ? 0.0f : RangesKt.coerceIn(axisLength / maxLength, 0.0f, 1.0f) * 359.999f;
                valueState.setFloatValue(newValue);
                DrawingColorPickerPanelKt.updateColorFromHueSaturation(onColorChange, valueState, pairedState, colorState);
                break;
            default:
                // Here a zero or negative length gives full saturation 1 rather than 0.
                float newValue2 = maxLength <= 0.0f ? 1.0f : RangesKt.coerceIn(axisLength / maxLength, 0.0f, 1.0f);
                valueState.setFloatValue(newValue2);
                DrawingColorPickerPanelKt.updateColorFromHueSaturation(onColorChange, pairedState, valueState, colorState);
                break;
        }
        return unit;
    }
}
