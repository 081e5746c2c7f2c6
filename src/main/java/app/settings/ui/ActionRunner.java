/*
 * Defers one call: invoke passes the stored string to callback, then runs then, and returns Unit.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0 {

    public final int variant;
    public final Function1 callback;
    public final String value;
    /**
     * Its return value is dropped; invoke returns Unit whatever then returns.
     */
    public final Function0 then;

    public ActionRunner(int variant, String value, Function0 then, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
        this.then = then;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // callback runs before then, so then sees any effect of it; if callback throws,
                // then is not run.
                this.callback.invoke(this.value);
                this.then.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                this.then.invoke();
                return Unit.INSTANCE;
        }
    }
}
