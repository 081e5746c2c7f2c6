/*
 * One-argument callback that forwards a value and runs a side action, with the variant choosing
 * the input type and the order of calls. Variants 0 and 2 run the action first and then pass the
 * value on. Variant 1 runs only one of the two.
 */
package live.vync.features.editor.cinema.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function1 {
    public final Function0 $action;
    public final Function1 $callback;
    public final int variant;

    public StringCallbackAction(int variant, Function0 action, Function1 callback) {
        this.variant = variant;
        this.$action = action;
        this.$callback = callback;
    }

    /**
     * Always builds variant 1, where the callback may be null.
     */
    public StringCallbackAction(Function0 action, Function1 callback) {
        this.variant = 1;
        this.$callback = callback;
        this.$action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Float value = (Float) obj;
                // Unboxing makes a null Float throw NullPointerException before either call runs.
                value.floatValue();
                this.$action.invoke();
                this.$callback.invoke(value);
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                Function1 function1 = this.$callback;
                // Exactly one call runs: the callback receives the string when present, and
                // otherwise the action runs and the string is dropped.
                if (function1 != null) {
                    function1.invoke(str);
                } else {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
            default:
                String text = (String) obj;
                // The action runs before the text reaches the callback, so any state it resets is
                // already cleared when the callback runs.
                this.$action.invoke();
                this.$callback.invoke(text);
                return Unit.INSTANCE;
        }
    }
}
