/*
 * Defers a call of a one-argument callback: the request is captured at construction and handed to
 * the callback each time invoke runs.
 */
package live.vync.features.livestream.battle.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.battle.BattleRequestUi;

// Passes the captured request to the callback.
public final class BattleEventAction implements Function0 {
    /**
     * Both branches of invoke are identical, so the value of kind does not change what happens.
     */
    public final int kind;
    public final Function1 callback;
    public final BattleRequestUi request;

    public BattleEventAction(Function1 callback, BattleRequestUi request, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callback.invoke(request);
                    // Unit.INSTANCE is returned because Function0 must yield an object, and the
                    // callback's own result is discarded.
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(request);
                    return Unit.INSTANCE;
                }
        }
    }
}
