/*
 * A Function3 that dispatches on the kind in a to one of thirty targets, each called with the
 * single captured object b plus the three invocation arguments. Most kinds are composable content:
 * the first argument is a receiver such as a scope, a Modifier, a Function2 or a SliderState, the
 * second a Composer and the third an Integer changed mask. Kind 2 instead takes a String and two
 * auth enums for navigateToOtp. Kinds 8 and 20 take three Strings for votePoll. Nothing checks at
 * construction that b's runtime type fits the kind.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.components.organisms.StageJoinSheetKt;
import live.features.cylara.video.StageJoinForm;
import live.vync.features.auth.OtpChannel;
import live.vync.features.auth.OtpPurpose;
import live.vync.features.auth.models.User;
import live.vync.features.auth.navigation.AuthNavigatorKt;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.CinemaTool;
import live.vync.features.editor.cinema.EditorModeBarKt;
import live.vync.features.editor.cinema.EditorMotionKt;
import live.vync.features.editor.cinema.panels.DrawPanels;
import live.vync.features.home.edit.EditPostScreenKt;
import live.vync.features.home.edit.FeedEditDraft;
import live.social.features.home.models.Feed;
import live.vync.features.home.screens.FeedComposerScreenKt;
import live.vync.features.home.screens.FeedViewScreenKt;
import live.vync.features.home.screens.ThreadScreenKt;
import live.vync.features.home.viewmodel.FeedViewViewModel;
import live.vync.features.home.viewmodel.MessageErrorState;
import live.vync.features.livestream.components.molecules.LivestreamOverlayChatKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.livestream.gift.GiftPickerKt;
import live.vync.features.livestream.gift.GiftRecipient;
import live.vync.features.livestream.models.LivestreamMessage;
import live.vync.features.livestream.ticker.RoomTickerKt;
import live.vync.features.livestream.ticker.TickerItem;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.vync.features.messaging.screens.ArchivedConversationsScreenKt;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.notifications.components.NotificationListKt;
import live.vync.features.notifications.viewmodel.NotificationsErrorState;
import live.vync.features.profile.components.ProfileCollapsingBarKt;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.rewards.v2.history.HistoryDayGroup;
import live.vync.features.rewards.v2.history.HistoryScreenKt;
import live.vync.features.rewards.v2.home.RewardsGuideSection;
import live.vync.features.rewards.v2.home.RewardsGuideSheetKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.rewards.v2.home.RewardsHomeViewModel;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.rewards.v2.promote.PromoteViewModel;
import live.vync.features.search.screens.SearchGlobalScreenKt;
import live.vync.features.search.viewmodel.SearchTrendingState;
import live.vync.features.settings.screens.ActivityScreenKt;
import live.vync.features.settings.screens.ActivitySection;
import live.vync.features.settings.screens.DeviceSettingsScreenKt;
import live.vync.features.settings.screens.FAQScreenKt;
import live.vync.features.settings.utils.FAQ;

import notifications.NotificationSection;
import app.rewards.model.HomeStreak;
import app.upload.refusal.VideoRefusalNotice;

import androidx.navigation.NavHostController;

public final class p_2 implements Function3 {
    /**
     * Values 0 to 28 have explicit cases. Any other value, including a negative, runs the FAQ
     * branch.
     */
    public final int a;
    /**
     * The one captured value. Its required type depends on a, e.g. a NavHostController for kind 2
     * and a FeedViewViewModel for kind 8.
     */
    public final Object b;

    public p_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Composable branches unbox the third argument with intValue, so a null mask throws
        // NullPointerException. Kinds 2, 8 and 20 pass their arguments on without unboxing.
        switch (this.a) {
            case 0:
                // No index is passed here: the Function4 in b goes on with only the scope,
                // composer and mask, whereas class o's kind 0 also forwards an Integer index.
                return LazyListScope.b((Function4) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return StageJoinSheetKt.joinRowContent((StageJoinForm) this.b, (RowScope) first, (Composer) second, ((Integer) third).intValue());
            case 2:
                // Returns whatever navigateToOtp returns. Kinds 8 and 20 instead drop votePoll's
                // result and return Unit.INSTANCE.
                return AuthNavigatorKt.navigateToOtp((NavHostController) this.b, (String) first, (OtpChannel) second, (OtpPurpose) third);
            case 3:
                // Kinds 3, 5, 14 and the default branch all expect an AnimatedVisibilityScope as
                // the first argument.
                return EditorModeBarKt.animatedToolContent((CinemaTool) this.b, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            case 4:
                // The first argument is cast to Modifier, not to a scope, so callers must pass a
                // Modifier in that slot; kinds 11 and 19 do the same.
                return EditorMotionKt.interactionModifier((MutableInteractionSource) this.b, (Modifier) first, (Composer) second, ((Integer) third).intValue());
            case 5:
                return DrawPanels.animatedPanelContent((VideoEditorViewModel) this.b, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            case 6:
                // The first argument is cast to Function2 rather than to a receiver scope.
                return EditPostScreenKt.editBodyPlaceholder((FeedEditDraft) this.b, (Function2) first, (Composer) second, ((Integer) third).intValue());
            case 7:
                return FeedComposerScreenKt.invokeVideoLimitText((VideoRefusalNotice) this.b, (RowScope) first, (Composer) second, ((Integer) third).intValue());
            // Kinds 8 and 20 share a pattern: three String arguments go in order to votePoll on
            // the view model in b, and the result is dropped. The Strings must arrive in the order
            // votePoll declares.
            case 8:
                ((FeedViewViewModel) this.b).votePoll((String) first, (String) second, (String) third);
                return Unit.INSTANCE;
            case 9:
                // Kinds 0, 9, 10, 16, 17, 21, 22, 25, 26, 27 and 28 take a LazyItemScope receiver.
                // Kinds 1, 7 and 13 take a RowScope.
                return FeedViewScreenKt.renderCommentsCount((Feed) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 10:
                return ThreadScreenKt.renderErrorItem((MessageErrorState) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 11:
                return LivestreamOverlayChatKt.renderChatBubble((LivestreamMessage) this.b, (Modifier) first, (Composer) second, ((Integer) third).intValue());
            case 12:
                // The only branch whose first argument is a SliderState; b holds the SliderColors.
                return LivestreamSettingsBottomSheetKt.trackSliderEntry((SliderColors) this.b, (SliderState) first, (Composer) second, ((Integer) third).intValue());
            case 13:
                return GiftPickerKt.recipientRowLabel((GiftRecipient) this.b, (RowScope) first, (Composer) second, ((Integer) third).intValue());
            case 14:
                return RoomTickerKt.renderAnimatedTickerLine((TickerItem) this.b, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            case 15:
                // Uses a ColumnScope, as kinds 23 and 24 do, with the picker state taken from b.
                return ChatSearchOverlayKt.dateRangeColumnContent((DateRangePickerState) this.b, (ColumnScope) first, (Composer) second, ((Integer) third).intValue());
            case 16:
                return ArchivedConversationsScreenKt.loadMoreItem((ConversationListViewModel) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 17:
                return NotificationListKt.sectionHeaderItem((NotificationSection) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 18:
                // Expects a BoxScope, while kind 17, which calls into the same NotificationListKt,
                // expects a LazyItemScope. Each caller must pass the scope type of its own kind.
                return NotificationListKt.errorStateContent((NotificationsErrorState) this.b, (BoxScope) first, (Composer) second, ((Integer) third).intValue());
            case 19:
                return ProfileCollapsingBarKt.renderCover((User) this.b, (Modifier) first, (Composer) second, ((Integer) third).intValue());
            // Same call pattern as kind 8, but on a ProfileViewModel.
            case 20:
                ((ProfileViewModel) this.b).votePoll((String) first, (String) second, (String) third);
                return Unit.INSTANCE;
            case 21:
                return HistoryScreenKt.dayGroupItem((HistoryDayGroup) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 22:
                return RewardsGuideSheetKt.renderTitleItem((RewardsGuideSection) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 23:
                // Kinds 23 and 24 both call RewardsHomeScreenKt with a ColumnScope. Kind 23
                // captures a HomeStreak and kind 24 the whole RewardsHomeViewModel.
                return RewardsHomeScreenKt.streakStripColumn((HomeStreak) this.b, (ColumnScope) first, (Composer) second, ((Integer) third).intValue());
            case 24:
                return RewardsHomeScreenKt.rewardsHomeColumn((RewardsHomeViewModel) this.b, (ColumnScope) first, (Composer) second, ((Integer) third).intValue());
            case 25:
                return PromoteScreenKt.historyErrorItem((PromoteViewModel) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 26:
                return SearchGlobalScreenKt.eventItemContent((SearchTrendingState) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 27:
                return ActivityScreenKt.sectionItem((ActivitySection) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 28:
                // The cast type androidx.navigation.NavController must be what the creator stored in b for kind 28.
                return DeviceSettingsScreenKt.renderThemeItem((androidx.navigation.NavController) this.b, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            // Catches every kind not listed above. An unexpected kind therefore fails with a
            // ClassCastException unless b happens to be a FAQ.
            default:
                return FAQScreenKt.faqItemContent((FAQ) this.b, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
        }
    }
}
