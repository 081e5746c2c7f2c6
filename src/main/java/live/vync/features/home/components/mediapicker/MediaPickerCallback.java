/*
 * Runs a submit-then-finish action. Variant 0 passes the list held in valueState to onSubmit; any
 * other variant submits the trimmed text held there and then clears it. Both variants call onDone
 * last.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MediaPickerCallback implements Function0 {
    public final int variant;
    public final Function1 onSubmit;
    public final Function0 onDone;
    public final MutableState valueState;

    public MediaPickerCallback(Function1 onSubmit, Function0 onDone, MutableState valueState, int variant) {
        this.variant = variant;
        this.onSubmit = onSubmit;
        this.onDone = onDone;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.onDone;
        Function1 function1 = this.onSubmit;
        MutableState mutableState = this.valueState;
        switch (variant) {
            case 0:
                List value = (List) mutableState.getValue();
                function1.invoke(value);
                // onDone runs after onSubmit, and the list state is left unchanged.
                function0.invoke();
                return Unit.INSTANCE;
            default:
                // Example: "  hi " submits "hi". Text of only spaces submits nothing, yet the
                // state is still cleared and onDone still runs.
                String obj = StringsKt.trim((String) mutableState.getValue()).toString();
                if (obj.length() > 0) {
                    function1.invoke(obj);
                }
                mutableState.setValue("");
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
