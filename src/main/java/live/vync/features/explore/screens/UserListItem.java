/*
 * Draws one row of a lazy user list. The list index picks a user, and the follow override map is
 * checked before the model's isFollowing. The result goes into an ExploreUserCard with the follow,
 * not-interested and profile callbacks. The untyped invoke unboxes the arguments and forwards them
 * to the typed composable invoke.
 */
package live.vync.features.explore.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.explore.models.ExploreUser;

public final class UserListItem implements Function4 {
    /**
     * Read with the row index from invoke, which must be within bounds.
     */
    public final List $users;
    /**
     * Keyed by user id; a present Boolean replaces isFollowing for display.
     */
    public final Map $userFollowState;
    public final Function1 $onFollowClick;
    public final Function1 $onNotInterestedClick;
    public final Function1 $onProfileClick;

    public UserListItem(List list, Map map, Function1 function1, Function1 function12, Function1 function13) {
        this.$users = list;
        this.$userFollowState = map;
        this.$onFollowClick = function1;
        this.$onNotInterestedClick = function12;
        this.$onProfileClick = function13;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        // The index and flags are unboxed through Number before the typed overload is called.
        invoke((LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // collect which parameters changed since the last composition
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The body is skipped only when the change bits show the scope and index unchanged and the
        // composer allows skipping; skipToGroupEnd then keeps the previous row.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ExploreUser exploreUser = (ExploreUser) this.$users.get(i);
            // This group must be paired with the endReplaceGroup after the card call.
            composer.startReplaceGroup(-1389827165);
            Boolean followOverride = (Boolean) this.$userFollowState.get(exploreUser.getId());
            boolean following = followOverride != null ? followOverride.booleanValue() : exploreUser.isFollowing();
            // The null sixth argument with default mask 32 makes the card use its own default for
            // that parameter.
            ExploreUserCardKt.ExploreUserCard(exploreUser, following, this.$onFollowClick, this.$onNotInterestedClick, this.$onProfileClick, null, composer, ExploreUser.$stable, 32);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
