/*
 * Defers a callback on one user: invoking it passes the captured ExploreUser to the captured
 * Function1 and returns Unit.
 */
package live.vync.features.explore.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.explore.models.ExploreUser;

public final class UserActionRunnable implements Function0 {
    /**
     * Every branch runs the same call, so the value has no effect on behaviour.
     */
    public final int variant;
    public final Function1 $callback;
    public final ExploreUser $user;

    public UserActionRunnable(Function1 function1, ExploreUser exploreUser, int i) {
        this.variant = i;
        this.$callback = function1;
        this.$user = exploreUser;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$callback.invoke(this.$user);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(this.$user);
                return Unit.INSTANCE;
            default:
                this.$callback.invoke(this.$user);
                return Unit.INSTANCE;
        }
    }
}
