/*
 * Calls a callback with a string captured at construction, whatever argument the invocation
 * receives. Both variant paths make the same call, so the variant does not change the result.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringAction implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 callback;
    public final String text;

    public StringAction(Function1 callback, String text, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // The incoming value is ignored; invoking with any object still passes the stored
                // text.
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
