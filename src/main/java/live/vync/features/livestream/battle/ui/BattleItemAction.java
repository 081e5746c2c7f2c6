/*
 * Defers a call of a one-argument callback with a BattleStageUser captured at construction.
 */
package live.vync.features.livestream.battle.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the captured stage user to the callback.
public final class BattleItemAction implements Function0 {
    /**
     * Both switch branches do the same thing, so kind has no effect on the outcome.
     */
    public final int kind;
    public final Function1 callback;
    public final BattleStageUser user;

    public BattleItemAction(Function1 callback, BattleStageUser user, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The callback's result is dropped and Unit.INSTANCE is returned instead.
                    callback.invoke(user);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(user);
                    return Unit.INSTANCE;
                }
        }
    }
}
