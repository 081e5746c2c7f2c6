/*
 * Captures the arguments of VideoPreviewStripKt.invokeWaveformScrubber so it can be run again
 * later given just a composer. invoke passes the captured values in the callee's order, with the
 * two stored flag integers last, and returns the callee's result.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterSliderContent implements Function2 {
    public final float currentValue;
    public final long packedStyle;
    public final Function1 onValueChange;
    public final Function1 onValueChangeFinished;
    public final Function1 onReset;
    public final Modifier modifier;
    /**
     * Stored as the array reference, so later writes through any other holder of that array are
     * seen at the next invoke.
     */
    public final float[] sliderValues;
    public final int flags;
    public final int changedFlags;

    /**
     * The array comes first here even though it is passed as the first callee argument only at
     * invoke time; parameter order and field order differ.
     */
    public ParameterSliderContent(float[] sliderValues, float currentValue, long packedStyle,
                                  Function1 onValueChange, Function1 onValueChangeFinished,
                                  Function1 onReset, Modifier modifier, int flags,
                                  int changedFlags) {
        this.sliderValues = sliderValues;
        this.currentValue = currentValue;
        this.packedStyle = packedStyle;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.onReset = onReset;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        changedFlags = (Integer) changedFlags;
        return VideoPreviewStripKt.invokeWaveformScrubber(this.sliderValues, this.currentValue,
                this.packedStyle, this.onValueChange, this.onValueChangeFinished, this.onReset,
                this.modifier, (Composer) composer, this.flags, this.changedFlags);
    }
}
