/*
 * Captures the three counts, three click handlers and modifier of ProfileStatCards, so the Compose
 * runtime can run the call again when that scope recomposes. invoke unboxes the flags Integer it
 * receives, marks the restart as forced and forwards the stored values in constructor order.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ProfileStatCards with the captured arguments on recomposition. */
public final class ProfileStatCardsContent implements Function2 {
    /**
     * The counts are plain ints, so a restart reuses the numbers captured at creation.
     */
    public final int postCount;
    public final int followerCount;
    public final int followingCount;
    public final Function0 onPostsClick;
    public final Function0 onFollowersClick;
    public final Function0 onFollowingClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ProfileStatCardsContent(int postCount, int followerCount, int followingCount, Function0 onPostsClick, Function0 onFollowersClick, Function0 onFollowingClick, Modifier modifier, int changed, int defaults) {
        this.postCount = postCount;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.onPostsClick = onPostsClick;
        this.onFollowersClick = onFollowersClick;
        this.onFollowingClick = onFollowingClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The low bit forces the restarted call to run. updateChangedFlags adjusts the other
        // stored flags for the new pass.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileStatCardsKt.ProfileStatCards(this.postCount, this.followerCount, this.followingCount, this.onPostsClick, this.onFollowersClick, this.onFollowingClick, this.modifier, composer, $changed, this.defaults);
        return Unit.INSTANCE;
    }
}
