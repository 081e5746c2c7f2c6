/*
 * Adapts a time picker's confirm content to the Compose two-argument function shape (Composer,
 * change flags) and sends it to one of two content functions. The constructor used fixes kind, and
 * invoke forwards the same four captured objects, in the same order, to the chosen target.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.events.CreateEventSheetKt;

public final class ComposableSheetLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke sends 0 to the discussion sheet function and
     * any other value to the event sheet function.
     */
    public final int kind;
    public final TimePickerState pickerState;
    public final MutableState resultState;
    public final MutableState extraState;
    public final MutableState dialogVisible;

    /**
     * Taking the MutableState first is what picks kind 0, so swapping the first two arguments at a
     * call site silently picks the other target.
     */
    public ComposableSheetLambda(MutableState mutableState, TimePickerState timePickerState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.resultState = mutableState;
        this.pickerState = timePickerState;
        this.extraState = mutableState2;
        this.dialogVisible = mutableState3;
    }

    public ComposableSheetLambda(TimePickerState timePickerState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.pickerState = timePickerState;
        this.resultState = mutableState;
        this.extraState = mutableState2;
        this.dialogVisible = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be the Composer and obj2 a boxed Integer; any other type fails with
                // ClassCastException at the cast.
                return DiscussionBottomSheetKt.invokeTimePickerConfirm(this.pickerState, this.resultState, this.extraState, this.dialogVisible, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CreateEventSheetKt.timePickerConfirmButton(this.pickerState, this.resultState, this.extraState, this.dialogVisible, composer, intValue);
        }
    }
}
