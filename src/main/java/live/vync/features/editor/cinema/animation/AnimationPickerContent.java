/*
 * Two-argument Compose callback that re-runs the labeled slider composable with the arguments it
 * captured at creation. Its caller supplies only the Composer and an Integer, and every other
 * input comes from the fields.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class AnimationPickerContent implements Function2 {
    /**
     * Passed to the slider call unchanged on every invocation, not recomputed.
     */
    public final int $changed;
    public final ClosedFloatingPointRange $range;
    public final String $label;
    public final Function0 $onEnd;
    public final Function0 $onStart;
    public final Function1 $onValueChange;
    public final float $value;

    public AnimationPickerContent(String str, float f, ClosedFloatingPointRange closedFloatingPointRange, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.$label = str;
        this.$value = f;
        this.$range = closedFloatingPointRange;
        this.$onValueChange = function1;
        this.$onStart = function0;
        this.$onEnd = function02;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, otherwise this cast throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Returns whatever labeledSliderRestart returns, rather than Unit like the sibling
        // preset-picker callback.
        return AnimationPresetPickerKt.labeledSliderRestart(this.$label, this.$value, this.$range, this.$onValueChange, this.$onStart, this.$onEnd, composer, this.$changed);
    }
}
