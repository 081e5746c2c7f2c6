/*
 * Holds the arguments of either a date-of-birth picker or an edit field, so the Compose runtime
 * can replay the call when that scope recomposes. The two constructors take the same types in a
 * different order. Java picks one by where the Function1 sits, and that choice also sets the
 * variant. invoke unboxes the flags Integer, forces the restart bit and calls the matching
 * composable with the stored values.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts either DateOfBirthPicker (variant 0) or EditFieldForm (variant 1) on recomposition. */
public final class DatePickerOrEditFieldContent implements Function2 {
    /**
     * 0 from the constructor with onValueChange second and 1 from the one with it third. invoke
     * treats any non-zero value like 1.
     */
    public final int variant;
    public final String label;
    public final String placeholder;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Argument order matches DateOfBirthPicker, whose callback comes straight after the label.
     */
    public DatePickerOrEditFieldContent(String label, Function1 onValueChange, String placeholder, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.label = label;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Argument order matches EditFieldForm, whose placeholder comes before the callback.
     */
    public DatePickerOrEditFieldContent(String label, String placeholder, Function1 onValueChange, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.label = label;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    ((Integer) o2).intValue();
                    // OR-ing 1 sets the low bit that marks this call as a forced recomposition.
                    // updateChangedFlags then adjusts the stored flags for the restarted run.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    DateOfBirthPickerKt.DateOfBirthPicker(this.label, this.onValueChange, this.placeholder, this.modifier, composer, $changed, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o1;
                    ((Integer) o2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Same restart steps as variant 0. The stored fields are passed in
                    // EditFieldForm's order, with the placeholder ahead of onValueChange.
                    EditFieldFormKt.EditFieldForm(this.label, this.placeholder, this.onValueChange, this.modifier, composer, $changed, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
