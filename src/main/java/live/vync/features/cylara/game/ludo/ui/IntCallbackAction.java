/*
 * Binds a fixed int to a one-argument callback so it can be used as a no-argument action; each
 * call passes that same value to the callback and returns Unit.
 */
package live.vync.features.cylara.game.ludo.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int value;
    public final /* synthetic */ int variant;

    /**
     * The value is kept as a primitive and boxed with Integer.valueOf on every invoke.
     */
    public IntCallbackAction(int value, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All seven branches, default included, do the same thing, so any variant number gives the
        // same behaviour. Whatever the callback returns is dropped.
        switch (this.variant) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
