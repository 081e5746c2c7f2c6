/*
 * Defers a three-argument callback as a no-argument action that fires only when the value string
 * is non-empty, passing value, detail and label in that order. Both variants behave the same.
 */
package live.vync.features.messaging.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class NonEmptyInvokeAction implements Function0 {
    public final int variant;
    public final String value;
    public final Function3 callback;
    public final String detail;
    public final String label;

    public NonEmptyInvokeAction(String value, Function3 callback, String detail, String label, int variant) {
        this.variant = variant;
        this.value = value;
        this.callback = callback;
        this.detail = detail;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    String value = this.value;
                    // An empty value skips the callback; a null value throws here rather than
                    // skipping.
                    if (value.length() > 0) {
                        callback.invoke(value, detail, label);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String value = this.value;
                    if (value.length() > 0) {
                        // Same check and call as case 0, so the variant does not change the
                        // outcome.
                        callback.invoke(value, detail, label);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
