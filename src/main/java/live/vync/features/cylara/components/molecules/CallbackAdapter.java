/*
 * Wraps one no-argument callback as a Function0 that returns Unit, with the variant fixed at
 * construction deciding how the wrapped callback is run. Most variants simply invoke the callback
 * and discard its result. Variants 2 and 6 skip the call when no callback was given. Variant 10
 * hands the callback to runAuthAction and returns whatever that call returns instead of Unit.
 */
package live.vync.features.cylara.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.navigation.AuthNavigatorKt;

public final class CallbackAdapter implements Function0 {
    /**
     * Any value outside 0 to 28, negatives included, falls through to the default branch, which
     * invokes the callback like most cases.
     */
    public final int variant;
    /**
     * May be null for variants 2 and 6. The branches that call invoke on it directly throw
     * NullPointerException on null, and variant 10 passes it on as it is.
     */
    public final Function0 callback;

    public CallbackAdapter(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Each numbered case other than 2, 6 and 10 behaves like this one: it runs the
            // callback once and then returns Unit.
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2: {
                // This variant accepts a missing callback.
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Same null-tolerant behaviour as variant 2: a missing callback makes this a no-op
            // that still returns Unit.
            case 6: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Unlike every other branch, the value returned here comes from runAuthAction rather
            // than Unit.INSTANCE, so callers of this variant cannot assume a Unit result.
            case 10:
                return AuthNavigatorKt.runAuthAction(this.callback);
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
