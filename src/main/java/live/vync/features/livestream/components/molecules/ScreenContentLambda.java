/*
 * Stores up to three arguments plus the changed and default flags for one of thirty composables,
 * then replays that call when invoked with a Composer. One class therefore serves as the restart
 * callback for livestream, gifting, messaging, notification, profile, rewards, scheduling and
 * settings UI. A constructor fills every field once. invoke reads kind to pick the target, casts
 * each stored object to the type that target expects, and returns either Unit or the helper's
 * result. No field changes after construction, so one instance can be invoked any number of times.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.core.media.MediaFile;
import live.vync.core.theme.AppTextSize;
import live.vync.features.cylara.level.RoomLevelProgress;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.livestream.gift.GifterStripKt;
import live.vync.features.livestream.reactions.ReactionEmitter;
import live.vync.features.messaging.components.molecules.InboxFilterRowKt;
import live.vync.features.messaging.components.organisms.ChatMediaReviewKt;
import live.vync.features.messaging.polls.PollsScreenKt;
import live.vync.features.messaging.polls.PollsViewModel;
import live.vync.features.messaging.screens.AllowedContentScreenKt;
import live.vync.features.messaging.screens.BannedMembersScreenKt;
import live.vync.features.messaging.screens.CreateGroupScreenKt;
import live.vync.features.messaging.screens.GroupInvitesScreenKt;
import live.vync.features.messaging.screens.ModerationLogScreenKt;
import live.vync.features.messaging.screens.ModeratorPermissionsScreenKt;
import live.vync.features.messaging.viewmodel.AllowedContentViewModel;
import live.vync.features.messaging.viewmodel.BannedMembersViewModel;
import live.vync.features.messaging.viewmodel.CreateGroupViewModel;
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel;
import live.vync.features.messaging.viewmodel.InboxFilter;
import live.vync.features.messaging.viewmodel.ModerationLogViewModel;
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel;
import live.vync.features.messaging.viewmodel.RoomPolicySignalViewModel;
import live.vync.features.messaging.viewmodel.RoomPolicySignalViewModelKt;
import live.vync.features.notifications.NotificationItem;
import live.vync.features.notifications.components.NotificationFilterChipsKt;
import live.vync.features.profile.components.CollapsingHeaderScrollKt;
import live.vync.features.profile.components.ProfileMediaCell;
import live.vync.features.profile.components.ProfileMediaGridKt;
import live.vync.features.profile.screens.EditFieldScreenKt;
import live.vync.features.profile.viewmodel.EditProfileViewModel;
import live.vync.features.rewards.components.organisms.AchievementItem;
import live.vync.features.rewards.components.organisms.RewardComposablesKt;
import live.vync.features.rewards.components.organisms.StackedLeaderboardKt;
import live.social.features.rewards.models.LeaderboardEntry;
import live.social.features.rewards.models.RedeemResult;
import live.social.features.rewards.models.RewardItemDto;
import live.vync.features.rewards.screens.MyBoostsScreenKt;
import live.vync.features.rewards.screens.RedemptionHistoryScreenKt;
import live.vync.features.rewards.screens.RedemptionSuccessfulScreenKt;
import live.vync.features.rewards.screens.RewardsPreferencesScreenKt;
import live.vync.features.rewards.screens.RewardsScreenKt;
import live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel;
import live.vync.features.rewards.v2.leaderboard.WeekLeaderboardComposables;
import live.vync.features.rewards.viewmodel.MyBoostsViewModel;
import live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel;
import live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel;
import live.vync.features.rewards.viewmodel.RewardsViewModel;
import live.vync.features.scheduled.screens.ScheduledPostsScreenKt;
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel;
import live.vync.features.settings.components.organisms.NotificationSectionKt;
import live.vync.features.settings.components.organisms.TextSizeCardKt;
import live.vync.features.wallet.GifterStanding;

/*
 * Recompose callback shared by several composables; kind selects the composable to call.
 * The first constructor stores its modifier as the second argument.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the target. Each value from 0 to 28 has its own case, and every other value,
     * including negatives, falls through to the TextSizeCard branch.
     */
    public final int kind;
    /**
     * First argument of the target call. Depending on kind it is an emitter, an id string, a data
     * item, a callback or a NavController.
     */
    public final Object first;
    /**
     * Depending on kind this is the Modifier, a callback, a view model (kind 14) or a reward item
     * (kind 23).
     */
    public final Object second;
    /**
     * Usually the last typed argument of the target, such as a view model, a callback, an
     * alignment or colours.
     */
    public final Object third;
    /**
     * Flags captured at construction. Every invoke sends these instead of any value the caller
     * passes.
     */
    public final int changed;
    /**
     * Default mask, forwarded untouched to every target.
     */
    public final int defaults;

    /**
     * The argument order here differs from the other constructor: the objects come first, then the
     * modifier, and kind comes last. Because the third parameter is typed Modifier, this
     * constructor suits only kinds whose second slot holds a Modifier.
     */
    public ScreenContentLambda(Object first, Object third, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Flags and kind come first, then the three objects in slot order. The second slot accepts any
     * object, so screen kinds, whose second argument is a callback or view model, need this
     * constructor.
     */
    public ScreenContentLambda(int changed, int defaults, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument must be a Composer, and the second is never read. A slot holding the
     * wrong type for its kind throws ClassCastException here rather than at construction. A null
     * slot passes the cast and reaches the target as null.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The modifier goes second and the alignment third, matching the target's own
                // order; kinds 2, 4 and 28 use the same layout. The changed value gets its low bit
                // set first, so for example changed 4 becomes 5.
                LivestreamReactionOverlayKt.LivestreamReactionOverlay((ReactionEmitter) this.first, (Modifier) this.second, (Alignment) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1, 6, 17, 19 and 20 call a restart helper with the stored changed value as
                // is, without setting the low bit, and return whatever that helper returns. The
                // other kinds adjust the flags here and return Unit.
                return ReactionPickerButtonKt.restartReactionPickerRow((MutableTransitionState) this.first, (Function1) this.third, (Modifier) this.second, (Composer) obj, this.changed, this.defaults);
            case 2:
                GifterStripKt.LevelProgress((GifterStanding) this.first, (Modifier) this.second, (GiftColors) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                // third is passed before the modifier because this target takes the callback as
                // its second parameter; kinds 5, 15 and the default follow the same layout.
                GifterStripKt.GifterStrip((GifterStanding) this.first, (Function0) this.third, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                GifterStripKt.RoomLevelNudge((RoomLevelProgress) this.first, (Modifier) this.second, (GiftColors) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                InboxFilterRowKt.InboxFilterRow((InboxFilter) this.first, (Function1) this.third, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                return ChatMediaReviewKt.restartMediaFrame((MediaFile) this.first, (ContentScale) this.third, (Modifier) this.second, (Composer) obj, this.changed, this.defaults);
            case 7:
                // Screen kinds 7 to 13, 18 and 21 to 27 take no Modifier. In each of them second
                // is a callback and third is the view model.
                PollsScreenKt.PollsScreen((String) this.first, (Function0) this.second, (PollsViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                AllowedContentScreenKt.AllowedContentScreen((String) this.first, (Function0) this.second, (AllowedContentViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                BannedMembersScreenKt.BannedMembersScreen((String) this.first, (Function0) this.second, (BannedMembersViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                CreateGroupScreenKt.CreateGroupScreen((Function0) this.first, (Function2) this.second, (CreateGroupViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                GroupInvitesScreenKt.GroupInvitesScreen((Function0) this.first, (Function2) this.second, (GroupInvitesViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                ModerationLogScreenKt.ModerationLogScreen((String) this.first, (Function0) this.second, (ModerationLogViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                ModeratorPermissionsScreenKt.ModeratorPermissionsScreen((String) this.first, (Function0) this.second, (ModeratorPermissionsViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 14:
                // Unlike the screen kinds, this one keeps the view model in second and the
                // callback in third.
                RoomPolicySignalViewModelKt.OnRoomPolicyChanged((String) this.first, (RoomPolicySignalViewModel) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 15:
                NotificationFilterChipsKt.NotificationFilterChips((NotificationItem) this.first, (Function1) this.third, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 16:
                // second and third are both Function1, so swapping them still passes the casts but
                // changes which callback the target gets for each role.
                CollapsingHeaderScrollKt.TrackTrueScrollOffset((LazyListState) this.first, (Function1) this.second, (Function1) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 17:
                return ProfileMediaGridKt.restartProfileMediaCell((ProfileMediaCell) this.first, (Function0) this.third, (Modifier) this.second, (Composer) obj, this.changed, this.defaults);
            case 18:
                EditFieldScreenKt.EditFieldScreen((String) this.first, (Function0) this.second, (EditProfileViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 19:
                return StackedLeaderboardKt.restartRemainingLeaderboardItem((LeaderboardEntry) this.first, (Function0) this.third, (Modifier) this.second, (Composer) obj, this.changed, this.defaults);
            case 20:
                return RewardComposablesKt.restartRewardItem((AchievementItem) this.first, (Function0) this.third, (Modifier) this.second, (Composer) obj, this.changed, this.defaults);
            case 21:
                MyBoostsScreenKt.MyBoostsScreen((Function0) this.first, (Function0) this.second, (MyBoostsViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 22:
                RedemptionHistoryScreenKt.RedemptionHistoryScreen((Function0) this.first, (Function0) this.second, (RedemptionHistoryViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 23:
                // second carries the redeemed item rather than a callback or a Modifier.
                RedemptionSuccessfulScreenKt.RedemptionSuccessfulScreen((RedeemResult) this.first, (RewardItemDto) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 24:
                RewardsPreferencesScreenKt.RewardsPreferencesScreen((Function0) this.first, (Function0) this.second, (RewardsPreferencesViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 25:
                RewardsScreenKt.RewardsScreen((Function0) this.first, (Function0) this.second, (RewardsViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 26:
                // second here is a Function1, not the Function0 that the other rewards screens
                // take.
                WeekLeaderboardComposables.WeekLeaderboardScreen((Function0) this.first, (Function1) this.second, (LeaderboardViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 27:
                ScheduledPostsScreenKt.ScheduledPostsScreen((androidx.navigation.NavController) this.first, (Function1) this.second, (ScheduledPostsViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 28:
                // Modifier sits in second and a composable Function2 in third, so this kind can
                // come from either constructor.
                NotificationSectionKt.NotificationSection((String) this.first, (Modifier) this.second, (Function2) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Reached by kind 29 and by any value outside 0 to 28; for example, kind -1 or 100
            // also renders TextSizeCard.
            default:
                TextSizeCardKt.TextSizeCard((AppTextSize) this.first, (Function1) this.third, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
