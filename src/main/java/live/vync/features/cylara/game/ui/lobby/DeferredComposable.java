/*
 * Packs the arguments of one of seven composable calls into a single two-argument function object,
 * and replays that call when invoked with a Composer and an int. The kind field picks the target,
 * and the three Object slots hold different types for each kind, so the stored values must match
 * the kind. The general constructor accepts any kind; the other three fix it at 4, 6 or 3. Each
 * branch returns the target's own result.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import communities.adapter.FeedViewHolder;

import live.social.features.cylara.game.model.LobbyRoster;
import live.vync.features.communities.components.CommunityOverviewTabKt;
import live.social.features.home.models.Feed;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.livestream.gift.combo.ComboLayerKt;
import live.vync.features.livestream.gift.combo.DismissAction;
import live.vync.features.scheduled.screens.ScheduledPostsScreenKt;
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel;

public final class DeferredComposable implements Function2 {
    /**
     * Each of 0 to 5 names one target; 6 and any other value fall to the FeedViewHolder branch.
     */
    public final int kind;
    /**
     * Holds a LobbyRoster, List, String, Function0, DismissAction, State or FeedViewHolder for
     * kinds 0 to 6, in that order.
     */
    public final Object subject;
    /**
     * Passed to every target, but in different positions: first for the feed card, fourth for the
     * badge content, second otherwise.
     */
    public final boolean flag;
    /**
     * A Function0 for kinds 0 to 3, a Function1 for kinds 4 and 5, and a Feed for the default
     * branch.
     */
    public final Object primary;
    /**
     * A Function0 for kinds 0, 2 and 3, a Function1 for kinds 1 and 4, the view model for kind 5,
     * and a MutableState otherwise.
     */
    public final Object secondary;

    /**
     * The caller supplies the kind here, and the slots must have the types that kind's branch
     * casts to, or invoke throws ClassCastException.
     */
    public DeferredComposable(Object subject, boolean flag, Function primary, Object secondary, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 4: the two Function1 callbacks become primary and secondary, in that order.
     */
    public DeferredComposable(DismissAction subject, Function1 primary, Function1 secondary, boolean flag) {
        this.kind = 4;
        this.subject = subject;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    /**
     * Kind 6, which is handled by the default branch.
     */
    public DeferredComposable(boolean flag, FeedViewHolder subject, Feed primary, MutableState secondary) {
        this.kind = 6;
        this.flag = flag;
        this.subject = subject;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 3: the third Function0 goes into subject, and its branch passes it as the fourth
     * argument.
     */
    public DeferredComposable(Function0 primary, boolean flag, Function0 secondary, Function0 subject) {
        this.kind = 3;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.subject = subject;
    }

    /**
     * Casts obj to the Composer and unboxes obj2 as the int passed last to each target; a null
     * obj2 throws NullPointerException while unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    LobbyRoster roster = (LobbyRoster) this.subject;
                    Function0 first = (Function0) this.primary;
                    Function0 second = (Function0) this.secondary;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return LobbyScreenKt.restartLobbyRosterBar(roster, this.flag, first, second, composer, intValue);
                }
            case 1:
                {
                    List posts = (List) this.subject;
                    Function0 first = (Function0) this.primary;
                    Function1 second = (Function1) this.secondary;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CommunityOverviewTabKt.recentPostsSection(posts, this.flag, first, second, composer, intValue);
                }
            case 2:
                {
                    String text = (String) this.subject;
                    Function0 first = (Function0) this.primary;
                    Function0 second = (Function0) this.secondary;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return BattleSheetsKt.inviteSheetBody(text, this.flag, first, second, composer, intValue);
                }
            case 3:
                {
                    Function0 first = (Function0) this.primary;
                    Function0 second = (Function0) this.secondary;
                    Function0 third = (Function0) this.subject;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Arguments are reordered here: primary first, then flag, secondary and
                    // subject.
                    return BattleSheetsKt.pendingSheetBody(first, this.flag, second, third, composer, intValue);
                }
            case 4:
                {
                    DismissAction action = (DismissAction) this.subject;
                    Function1 first = (Function1) this.primary;
                    Function1 second = (Function1) this.secondary;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Here flag goes fourth, after both callbacks.
                    return ComboLayerKt.halfBadgeContent(action, first, second, this.flag, composer, intValue);
                }
            case 5:
                {
                    State state = (State) this.subject;
                    Function1 first = (Function1) this.primary;
                    ScheduledPostsViewModel viewModel = (ScheduledPostsViewModel) this.secondary;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The view model taken from secondary follows the Function1 callback.
                    return ScheduledPostsScreenKt.scheduledPostsContent(state, this.flag, first, viewModel, composer, intValue);
                }
            default:
                {
                    FeedViewHolder holder = (FeedViewHolder) this.subject;
                    Feed feed = (Feed) this.primary;
                    MutableState state = (MutableState) this.secondary;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Here flag leads the argument list.
                    return FeedViewHolder.composeFeedCard(this.flag, holder, feed, state, composer, intValue);
                }
        }
    }
}
