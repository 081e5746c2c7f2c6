/*
 * Routes one three-argument callback to one of thirty targets chosen by variant, using three
 * captured objects and the three call arguments. Variant 0 takes a Path, a Size and a
 * LayoutDirection and forwards them, with a captured Shape and Density, to
 * CarouselItemScopeImpl.a. Variant 8 is a send callback that either asks the ChatViewModel to send
 * the text or marks the send as blocked. Every other case forwards to a function that takes a
 * leading object, a Composer and an int. The captures are untyped, so each case casts first,
 * second and third back to the types its variant expects.
 */
package androidx.compose.material3.carousel;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.chat.ui.ConversationRowActionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.utils.WebViewActivity;
import live.social.features.cylara.chat.RoomChatTarget;
import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.cylara.components.molecules.RoomChatMenuKt;
import live.vync.features.cylara.components.molecules.RoomPeopleSheetKt;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.auth.models.User;
import live.vync.features.chat.components.ChatBottomSheetKt;
import live.vync.features.chat.components.ChatContentKt;
import live.vync.features.chat.components.GhostWriterCardKt;
import live.vync.features.chat.viewmodel.ChatViewModel;
import live.vync.features.communities.components.bottomsheets.CommunityQRCodeBottomSheetKt;
import live.vync.features.communities.components.CommunitiesDiscoveryTemplateKt;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.panels.StylePanelKt;
import live.vync.features.explore.screens.ExploreScreenKt;
import live.vync.features.home.components.bottomsheets.FeedCommunitySelectorBottomSheets;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.home.components.organisms.ReportFollowUp;
import live.vync.features.home.components.organisms.ReportFollowUpOption;
import live.vync.features.livestream.components.molecules.ScreenShareInfoSheetKt;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.messaging.background.ChatBackground;
import live.vync.features.messaging.background.ChatBackgroundSheetKt;
import live.vync.features.messaging.background.ChatBackgroundStore;
import live.vync.features.messaging.components.molecules.MessageActions;
import live.social.features.messaging.models.Conversation;
import live.vync.features.profile.components.ProfileFeedListKt;
import live.vync.features.profile.components.ProfileHeaderCard;
import live.vync.features.profile.components.ProfileMediaFilter;
import live.vync.features.profile.components.ProfileMediaGridKt;
import live.vync.features.profile.components.ProfileQRCodeBottomSheetKt;
import live.vync.features.profile.models.Community;
import live.vync.features.profile.viewmodel.FeedsSuccess;
import live.vync.features.rewards.v2.home.MissionCompleteSheetKt;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.rewards.v2.promote.PromoteViewModel;
import live.vync.features.wallet.gifts.LevelTabKt;
import live.vync.features.widget.QuickActionsWidget;

import app.compose.ActivityCallback;
import app.content.Sections;
import kotlinx.coroutines.CoroutineScope;
import app.rewards.model.Mission;
import app.shortcut.WidgetStats;
import widgetlayout.WidgetItemScope;

/**
 * Every field is final, so one instance can be invoked many times and passes the same three
 * captured references each time.
 */
public final class ScopedLambdaDispatcher implements Function3 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing here ties variant to the types of obj, obj2 and obj3; a mismatch shows up only when
     * invoke casts, as a ClassCastException.
     */
    public ScopedLambdaDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Receivers by case: RowScope for 1, 2 and 5; ColumnScope for 4, 6, 7, 9, 11, 12, 17, 24,
        // 25 and 26; LazyItemScope for 10, 13, 18, 19, 20, 27 and 28; FlowRowScope for 16 and 23.
        // The other cases take their own types.
        switch (this.variant) {
            case 0:
                // Variant 0 is the only case whose call arguments are geometry instead of a
                // Composer: a Path, a Size and a LayoutDirection, joined by the Shape and Density
                // captured at construction.
                Shape shape = (Shape) this.second;
                Density density = (Density) this.third;
                return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.first, shape, density, (Path) obj, (Size) obj2, (LayoutDirection) obj3);
            case 1:
                return ConversationRowActionsKt.conversationRowContent((State) this.first, (State) this.second, (Conversation) this.third, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ConversationRowActionsKt.actionRowContent((Function0) this.first, (MutableState) this.second, (Function2) this.third, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                // Here obj is PaddingValues rather than a scope receiver, and the activity itself
                // is captured as first.
                return WebViewActivity.bodyContent((WebViewActivity) this.first, (String) this.second, (MutableState) this.third, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return RoomChatMenuKt.menuItemsContent((ChatMessageMapper) this.first, (RoomChatTarget) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return RoomPeopleSheetKt.participantRowContent((Function1) this.first, (AudioParticipantInfo) this.second, (Function1) this.third, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return WatchTheatreControlsKt.controlsMenuContent((Function0) this.first, (Function0) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ChatBottomSheetKt.sheetContent((ChatViewModel) this.first, (Function0) this.second, (State) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                {
                    // The captures are the view model, a State read by isSendAllowed, and a
                    // MutableState that setSendBlocked sets to true.
                    ChatViewModel viewModel = (ChatViewModel) this.first;
                    State sendAllowed = (State) this.second;
                    MutableState sendBlocked = (MutableState) this.third;
                    String text = (String) obj;
                    // Sends the text when allowed, otherwise flags the blocked send; type and extras are ignored.
                    if (ChatContentKt.isSendAllowed(sendAllowed)) {
                        viewModel.sendMessage(text);
                    } else {
                        ChatContentKt.setSendBlocked(sendBlocked, true);
                    }
                    // Returns Unit rather than forwarding, so this variant acts as a plain
                    // callback whose only effect is the send or the flag.
                    return Unit.INSTANCE;
                }
            case 9:
                return GhostWriterCardKt.MenuItemContent((HapticFeedback) this.first, (Function0) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return CommunitiesDiscoveryTemplateKt.categoryChipsItem((List) this.first, (String) this.second, (Function1) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return CommunityQRCodeBottomSheetKt.renderContent((Community) this.first, (Function0) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return StylePanelKt.stylePanelAdjustments((VideoEditorViewModel) this.first, (State) this.second, (HapticFeedback) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ExploreScreenKt.exploreLiveStripItem((CoroutineScope) this.first, (PagerState) this.second, (State) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                // The receiver is a LazyGridItemScope, unlike the LazyItemScope cases, and the
                // captured Context goes along with the User.
                return FeedCommunitySelectorBottomSheets.invokeProfileCard((Function1) this.first, (User) this.second, (Context) this.third, (LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                // The receiver is an AnimatedVisibilityScope, and the third capture is a
                // MutableIntState rather than a MutableState.
                return live.vync.features.home.components.organisms.FeedSettingsPanelKt.invokeRevealAnimatedContent((Function1) this.first, (MutableState) this.second, (MutableIntState) this.third, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ReportBottomSheetKt.updateFollowUpChips((ReportFollowUp) this.first, (ReportFollowUpOption) this.second, (Function1) this.third, (FlowRowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ScreenShareInfoSheetKt.ScreenShareInfoSheetContent((Function0) this.first, (Function1) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return LiveTabContentKt.renderHeroCarouselItem((Sections) this.first, (Function1) this.second, (MutableState) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return LiveTabContentKt.renderLiveRowItems((Sections) this.first, (State) this.second, (Function1) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ChatBackgroundSheetKt.updatePhotoItem((ChatBackground) this.first, (ActivityCallback) this.second, (ChatBackgroundStore) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                // Here obj is a Function2 content slot instead of a scope receiver, and both
                // captured strings are passed through unchanged.
                return MessageActions.pillContent((Function0) this.first, (String) this.second, (String) this.third, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                // obj is a BoxScope, and the captured PaddingValues is passed alongside it.
                return ProfileFeedListKt.PullToRefreshIndicator((PullToRefreshState) this.first, (FeedsSuccess) this.second, (PaddingValues) this.third, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ProfileHeaderCard.profileMetadataLinks((String) this.first, (Function1) this.second, (String) this.third, (FlowRowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ProfileMediaGridKt.filterMenuColumnContent((Function1) this.first, (ProfileMediaFilter) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ProfileQRCodeBottomSheetKt.ProfileQRCodeBottomSheetContent((String) this.first, (Function0) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                // The captured Integer is passed still boxed, so a null second capture is not
                // unboxed here and no NullPointerException is raised at this call.
                return MissionCompleteSheetKt.missionCompleteContent((Mission) this.first, (Integer) this.second, (Function0) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return PromoteScreenKt.imagePickerItem((ActivityCallback) this.first, (PromoteViewModel) this.second, (State) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                // As in case 26, the Boolean capture stays boxed and is not unboxed before the
                // call.
                return LevelTabKt.gifterStyleSwitchItem((Boolean) this.first, (Function1) this.second, (GiftColors) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any variant outside 0 to 28, including negative values, reaches the compact widget
            // layout content, which expects a Context, WidgetStats and a List, with a
            // WidgetItemScope as receiver.
            default:
                return QuickActionsWidget.compactLayoutContent((Context) this.first, (WidgetStats) this.second, (List) this.third, (WidgetItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
