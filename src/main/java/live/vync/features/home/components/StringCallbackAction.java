/*
 * Binds a string to a one-argument callback as a no-argument action that passes the string on,
 * with the variant choosing the return value.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final String value;

    public StringCallbackAction(Function1 function1, String str, int i) {
        this.variant = i;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        String str = this.value;
        Function1 function1 = this.callback;
        // Variants 0 and 1 report the event as handled.
        switch (i) {
            case 0:
                function1.invoke(str);
                return Boolean.TRUE;
            case 1:
                function1.invoke(str);
                return Boolean.TRUE;
            // Variant 2 and any other return Unit. Every branch calls the callback without a null
            // check, so the callback must be non-null.
            case 2:
                function1.invoke(str);
                return Unit.INSTANCE;
            default:
                function1.invoke(str);
                return Unit.INSTANCE;
        }
    }
}
