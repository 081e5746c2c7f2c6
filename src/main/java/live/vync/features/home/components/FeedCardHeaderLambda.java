/*
 * Holds every argument of one FeedCardHeader call so the Compose runtime can rerun that call alone
 * when its recompose scope is invalidated. The constructor stores the user, name, community,
 * location, flags, callbacks, modifier and three changed-flag words, and invoke replays all of
 * them against whatever composer it is given. No field is written after construction, so each
 * rerun draws the header from the same snapshot.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.social.features.home.models.CommunityDetails;
import live.social.features.home.models.FeedLocation;

public final class FeedCardHeaderLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Flag words captured from the original call and replayed on every rerun, in place of the
     * $changed value the runtime hands to invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final CommunityDetails $community;
    public final boolean $isAuthor;
    public final boolean $isExpanded;
    public final Modifier $modifier;
    public final Function0<Unit> $onCommunityClick;
    public final Function1<? super FeedLocation, Unit> $onLocationClick;
    public final Function0<Unit> $onMoreClick;
    public final boolean $showCommunity;
    public final boolean $showLocation;
    public final String $timestamp;
    public final User $user;
    public final String $userName;
    public final FeedLocation $location;

    public FeedCardHeaderLambda(User user, String userName, CommunityDetails community, FeedLocation location, Function0<Unit> onCommunityClick, Function1<? super FeedLocation, Unit> onLocationClick, boolean isExpanded, String timestamp, boolean showLocation, boolean showCommunity, boolean isAuthor, Function0<Unit> onMoreClick, Modifier modifier, int changed, int changed1, int changed2) {
        this.$user = user;
        this.$userName = userName;
        this.$community = community;
        this.$location = location;
        this.$onCommunityClick = onCommunityClick;
        this.$onLocationClick = onLocationClick;
        this.$isExpanded = isExpanded;
        this.$timestamp = timestamp;
        this.$showLocation = showLocation;
        this.$showCommunity = showCommunity;
        this.$isAuthor = isAuthor;
        this.$onMoreClick = onMoreClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    /**
     * This is the boxed entry point the runtime calls through Function2. It unboxes the Integer,
     * so a null argument would throw, and it returns Unit.INSTANCE after the typed overload
     * finishes.
     */
    @Override
    public Unit invoke(Composer p1, Integer p2) {
        invoke(p1, p2.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Ors 1 into the first flag word before updateChangedFlags. Bit 0 is the force bit that
        // shouldExecute reads, so the rerun header runs its body rather than being skipped. The
        // second word only goes through updateChangedFlags, and the third is passed exactly as
        // stored.
        FeedCardComponents.FeedCardHeader(this.$user, this.$userName, this.$community, this.$location, this.$onCommunityClick, this.$onLocationClick, this.$isExpanded, this.$timestamp, this.$showLocation, this.$showCommunity, this.$isAuthor, this.$onMoreClick, this.$modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$changed2);
    }
}
