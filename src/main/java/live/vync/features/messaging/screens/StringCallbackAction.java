/*
 * Calls a one-argument callback with a stored string when invoked, and returns Unit. Kinds 0 to 7
 * and the default make the same direct call. Kinds 8 and 9 are the only ones that check the
 * callback for null first.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    /**
     * Must be non-null for every kind except 8 and 9, because the direct calls throw
     * NullPointerException on a null callback.
     */
    public final Function1 callback;
    public final String value;

    public StringCallbackAction(Function1 callback, String value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            // With a null callback, kinds 8 and 9 do nothing and still return Unit, so the
            // callback is optional for them.
            case 8: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.value);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.value);
                }
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 9, negatives included, ends here and behaves like kinds 0 to
            // 7.
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
