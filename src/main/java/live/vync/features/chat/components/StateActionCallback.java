/*
 * Zero-argument callback that reads or updates a MutableState and passes a value to a Function1,
 * with the mode choosing the steps. Three modes forward the state's current value. One forwards
 * the text only when it is not blank. One clears the state to null before calling. The default
 * sends an empty string and then sets the state to true.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class StateActionCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final MutableState state;

    public StateActionCallback(int mode, MutableState state, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The state must hold a String or null, since any other type fails the cast.
                String currentText = (String) this.state.getValue();
                this.callback.invoke(currentText);
                return Unit.INSTANCE;
            case 1:
                State textState = this.state;
                // isBlank filters out empty or whitespace-only text. For example, "  " is not
                // sent, while " hi" is sent unchanged, with its spaces kept.
                if (!StringsKt.isBlank((String) textState.getValue())){
                    String submittedText = (String) textState.getValue();
                    this.callback.invoke(submittedText);
                }
                return Unit.INSTANCE;
            case 2:
                // The state is cleared before the callback runs, so the callback already sees it
                // as null.
                this.state.setValue(null);
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 3:
                Boolean flag = (Boolean) this.state.getValue();
                // Unboxing throws NullPointerException when the state holds null, so this mode
                // needs a non-null Boolean.
                flag.booleanValue();
                this.callback.invoke(flag);
                return Unit.INSTANCE;
            case 4:
                String selectedText = (String) this.state.getValue();
                this.callback.invoke(selectedText);
                return Unit.INSTANCE;
            default:
                // The callback runs before the state becomes TRUE, so it still observes the
                // earlier value.
                this.callback.invoke("");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
