/*
 * Replays one of three composables that each take a boolean, a modifier and one extra object: a
 * pull-to-refresh indicator, a feed identity name, or a feed mute button. The selector decides
 * both the callee and the type that state must hold.
 */
package live.vync.core.components;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.vync.features.home.components.FeedCardComponents;
import live.vync.features.home.components.FeedMuteButtonKt;

public final class RefreshIndicatorLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * This boolean is the refreshing flag only for selector 0. For the other selectors it is just
     * the first boolean argument of their target.
     */
    public final boolean $isRefreshing;
    public final Modifier $modifier;
    public final int selector;
    /**
     * Holds a PullToRefreshState for selector 0, a User for 1, and a Function0 for any other
     * value. A mismatch throws ClassCastException when invoke runs.
     */
    public final Object state;

    public RefreshIndicatorLambda(boolean z, Object obj, Modifier modifier, int i, int i2, int sel) {
        this.selector = sel;
        this.$isRefreshing = z;
        this.state = obj;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg1) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) arg1).intValue();
                PullToRefreshState pullToRefreshState = (PullToRefreshState) this.state;
                // The force bit is set before the replayed indicator call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                VyncPullToRefreshIndicatorKt.VyncPullToRefreshIndicator(pullToRefreshState, this.$isRefreshing, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) arg1).intValue();
                User user = (User) this.state;
                // Unlike the other branches, this one passes $$changed without the force bit and
                // returns the callee's result.
                return FeedCardComponents.feedIdentityName(this.$isRefreshing, user, this.$modifier, composer2, this.$$changed, this.$$default);
            default:
                Composer composer3 = (Composer) obj;
                ((Number) arg1).intValue();
                Function0 function0 = (Function0) this.state;
                // Any selector other than 0 or 1 treats state as the click callback for the mute
                // button.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FeedMuteButtonKt.FeedMuteButton(this.$isRefreshing, function0, this.$modifier, composer3, iUpdateChangedFlags2, this.$$default);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the state first and always selects the indicator branch, so callers need no selector.
     */
    public RefreshIndicatorLambda(PullToRefreshState pullToRefreshState, boolean z, Modifier modifier, int i, int i2) {
        this.selector = 0;
        this.state = pullToRefreshState;
        this.$isRefreshing = z;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }
}
