/*
 * Stores the complete argument list for RoomBottomSheetKt.RoomBottomSheet and replays it when
 * called with a Composer and an int. Before each replay, the seven stored changed masks go through
 * RecomposeScopeImplKt.updateChangedFlags, with the lowest bit of the first mask forced on, while
 * the three defaults masks pass as stored. The incoming int is only type-checked, and each call
 * returns Unit. All fields are final and set once, so every invocation redraws the sheet with the
 * same values, state holders and callbacks.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.cylara.level.RoomLevelProgress;
import live.vync.features.cylara.models.CylaRaRole;
import live.features.cylara.video.DiscussionVideoState;
import live.vync.features.livestream.gift.GiftPickerUiState;
import live.vync.features.livestream.gift.GiftPlayback;
import live.vync.features.livestream.gift.combo.GiftComboSession;
import live.vync.features.livestream.reactions.ReactionEmitter;

public final class RoomBottomSheetLambda2 implements Function2 {
    // Selects the branch in invoke; both branches recompose RoomBottomSheet.
    public final int variant;
    public final boolean expanded;
    public final String roomId;
    public final String roomTitle;
    public final List speakers;
    public final List listeners;
    public final CylaRaRole role;
    public final boolean muted;
    /**
     * speakerCount, listenerCount and following are boxed and may be null. They are forwarded
     * without unboxing, so a null causes no exception here.
     */
    public final Integer speakerCount;
    public final Integer listenerCount;
    public final Boolean following;
    public final RoomLevelProgress levelProgress;
    /**
     * The Function0 and Function1 fields from here on are never called by this class; each is only
     * passed along to RoomBottomSheet.
     */
    public final Function0 onLevelClick;
    public final boolean isHost;
    public final boolean isLive;
    public final List pinnedItems;
    public final boolean canEdit;
    public final boolean compact;
    public final Function0 onLeave;
    public final Function0 onShare;
    public final Function0 onInvite;
    public final Function1 onProfileClick;
    public final Function0 onMuteClick;
    public final Function0 onRaiseHand;
    public final Function0 onSettingsClick;
    public final Function0 onReportClick;
    public final boolean sheetOpen;
    public final Function0 onDismiss;
    public final boolean handRaised;
    public final Function0 onFollowClick;
    public final Function1 onMessageClick;
    public final Modifier modifier;
    public final Function0 onBackClick;
    public final Function0 onCloseClick;
    public final Function0 onMinimizeClick;
    public final Function0 onInfoClick;
    public final Function0 onSpeakerClick;
    /**
     * header is a four-argument function forwarded unchanged, and this class never invokes it.
     */
    public final Function4 header;
    public final boolean chatEnabled;
    public final Function0 onChatClick;
    public final String chatDraft;
    public final ChatMessageMapper chatMessageMapper;
    public final Function1 onChatDraftChange;
    public final Function1 onSendMessage;
    public final Function1 onReactionClick;
    public final Function0 onReactionsClick;
    public final ReactionEmitter reactionEmitter;
    public final String currentUserId;
    public final Function1 onTabSelected;
    /**
     * Only references are held for the video state and room, so whatever RoomBottomSheet does with
     * them acts on the caller's objects.
     */
    public final DiscussionVideoState videoState;
    public final Room room;
    public final Function0 onVideoToggle;
    public final GiftPlayback giftPlayback;
    public final Function1 onGiftClick;
    public final GiftPickerUiState giftPickerState;
    public final Function0 onGiftPanelClose;
    public final boolean pipEnabled;
    public final Function1 onPipToggle;
    public final Function0 onStartVideoClick;
    public final Function1 onGiftPlayTrigger;
    public final Function1 onPageChanged;
    public final Function0 onRefresh;
    public final Function1 onFavoriteClick;
    public final Function0 onRetry;
    public final Function0 onStartClick;
    public final GiftComboSession comboSession;
    public final List recentGifts;
    /**
     * changed through changed6 are raw masks in the order RoomBottomSheet receives them. Only
     * changed gets its lowest bit set before conversion.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    public final int changed5;
    public final int changed6;
    /**
     * defaults through defaults2 are passed through untouched on every invocation.
     */
    public final int defaults;
    public final int defaults1;
    public final int defaults2;

    /**
     * Parameters come in the same order RoomBottomSheet receives them, with the seven changed
     * masks, three defaults masks and the variant at the end.
     */
    public RoomBottomSheetLambda2(boolean expanded, String roomId, String roomTitle, List speakers, List listeners,
            CylaRaRole role, boolean muted, Integer speakerCount, Integer listenerCount, Boolean following,
            RoomLevelProgress levelProgress, Function0 onLevelClick, boolean isHost, boolean isLive,
            List pinnedItems, boolean canEdit, boolean compact, Function0 onLeave, Function0 onShare,
            Function0 onInvite, Function1 onProfileClick, Function0 onMuteClick, Function0 onRaiseHand,
            Function0 onSettingsClick, Function0 onReportClick, boolean sheetOpen, Function0 onDismiss,
            boolean handRaised, Function0 onFollowClick, Function1 onMessageClick, Modifier modifier,
            Function0 onBackClick, Function0 onCloseClick, Function0 onMinimizeClick, Function0 onInfoClick,
            Function0 onSpeakerClick, Function4 header, boolean chatEnabled, Function0 onChatClick,
            String chatDraft, ChatMessageMapper chatMessageMapper, Function1 onChatDraftChange,
            Function1 onSendMessage, Function1 onReactionClick, Function0 onReactionsClick,
            ReactionEmitter reactionEmitter, String currentUserId, Function1 onTabSelected,
            DiscussionVideoState videoState, Room room, Function0 onVideoToggle, GiftPlayback giftPlayback,
            Function1 onGiftClick, GiftPickerUiState giftPickerState, Function0 onGiftPanelClose,
            boolean pipEnabled, Function1 onPipToggle, Function0 onStartVideoClick, Function1 onGiftPlayTrigger,
            Function1 onPageChanged, Function0 onRefresh, Function1 onFavoriteClick, Function0 onRetry,
            Function0 onStartClick, GiftComboSession comboSession, List recentGifts, int changed, int changed1,
            int changed2, int changed3, int changed4, int changed5, int changed6, int defaults, int defaults1,
            int defaults2, int variant) {
        // Any int is accepted: 0 selects the first branch and every other value selects the
        // default.
        this.variant = variant;
        this.expanded = expanded;
        this.roomId = roomId;
        this.roomTitle = roomTitle;
        this.speakers = speakers;
        this.listeners = listeners;
        this.role = role;
        this.muted = muted;
        this.speakerCount = speakerCount;
        this.listenerCount = listenerCount;
        this.following = following;
        this.levelProgress = levelProgress;
        this.onLevelClick = onLevelClick;
        this.isHost = isHost;
        this.isLive = isLive;
        this.pinnedItems = pinnedItems;
        this.canEdit = canEdit;
        this.compact = compact;
        this.onLeave = onLeave;
        this.onShare = onShare;
        this.onInvite = onInvite;
        this.onProfileClick = onProfileClick;
        this.onMuteClick = onMuteClick;
        this.onRaiseHand = onRaiseHand;
        this.onSettingsClick = onSettingsClick;
        this.onReportClick = onReportClick;
        this.sheetOpen = sheetOpen;
        this.onDismiss = onDismiss;
        this.handRaised = handRaised;
        this.onFollowClick = onFollowClick;
        this.onMessageClick = onMessageClick;
        this.modifier = modifier;
        this.onBackClick = onBackClick;
        this.onCloseClick = onCloseClick;
        this.onMinimizeClick = onMinimizeClick;
        this.onInfoClick = onInfoClick;
        this.onSpeakerClick = onSpeakerClick;
        this.header = header;
        this.chatEnabled = chatEnabled;
        this.onChatClick = onChatClick;
        this.chatDraft = chatDraft;
        this.chatMessageMapper = chatMessageMapper;
        this.onChatDraftChange = onChatDraftChange;
        this.onSendMessage = onSendMessage;
        this.onReactionClick = onReactionClick;
        this.onReactionsClick = onReactionsClick;
        this.reactionEmitter = reactionEmitter;
        this.currentUserId = currentUserId;
        this.onTabSelected = onTabSelected;
        this.videoState = videoState;
        this.room = room;
        this.onVideoToggle = onVideoToggle;
        this.giftPlayback = giftPlayback;
        this.onGiftClick = onGiftClick;
        this.giftPickerState = giftPickerState;
        this.onGiftPanelClose = onGiftPanelClose;
        this.pipEnabled = pipEnabled;
        this.onPipToggle = onPipToggle;
        this.onStartVideoClick = onStartVideoClick;
        this.onGiftPlayTrigger = onGiftPlayTrigger;
        this.onPageChanged = onPageChanged;
        this.onRefresh = onRefresh;
        this.onFavoriteClick = onFavoriteClick;
        this.onRetry = onRetry;
        this.onStartClick = onStartClick;
        this.comboSession = comboSession;
        this.recentGifts = recentGifts;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.changed5 = changed5;
        this.changed6 = changed6;
        this.defaults = defaults;
        this.defaults1 = defaults1;
        this.defaults2 = defaults2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // A non-Composer obj throws ClassCastException here, before either branch.
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0: {
                ((Integer) obj2).intValue();
                // obj2 is unboxed only to check its type, so a null or non-Integer throws before
                // drawing. ORing 1 into changed forces its lowest bit, so changed = 6 reaches
                // updateChangedFlags as 7, and changed = 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The remaining six masks are converted without that extra bit.
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed5);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed6);
                // Fields go in constructor order, followed by the composer, the seven converted
                // masks and the three defaults masks.
                RoomBottomSheetKt.RoomBottomSheet(this.expanded, this.roomId, this.roomTitle, this.speakers,
                        this.listeners, this.role, this.muted, this.speakerCount, this.listenerCount, this.following,
                        this.levelProgress, this.onLevelClick, this.isHost, this.isLive, this.pinnedItems,
                        this.canEdit, this.compact, this.onLeave, this.onShare, this.onInvite, this.onProfileClick,
                        this.onMuteClick, this.onRaiseHand, this.onSettingsClick, this.onReportClick, this.sheetOpen,
                        this.onDismiss, this.handRaised, this.onFollowClick, this.onMessageClick, this.modifier,
                        this.onBackClick, this.onCloseClick, this.onMinimizeClick, this.onInfoClick,
                        this.onSpeakerClick, this.header, this.chatEnabled, this.onChatClick, this.chatDraft,
                        this.chatMessageMapper, this.onChatDraftChange, this.onSendMessage, this.onReactionClick,
                        this.onReactionsClick, this.reactionEmitter, this.currentUserId, this.onTabSelected,
                        this.videoState, this.room, this.onVideoToggle, this.giftPlayback, this.onGiftClick,
                        this.giftPickerState, this.onGiftPanelClose, this.pipEnabled, this.onPipToggle,
                        this.onStartVideoClick, this.onGiftPlayTrigger, this.onPageChanged, this.onRefresh,
                        this.onFavoriteClick, this.onRetry, this.onStartClick, this.comboSession, this.recentGifts,
                        composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3,
                        updateChangedFlags4, updateChangedFlags5, updateChangedFlags6, this.defaults, this.defaults1,
                        this.defaults2);
                // RoomBottomSheet's own result is dropped, and the lambda yields Unit instead.
                return Unit.INSTANCE;
            }
            // This branch repeats case 0 step for step. If one branch is edited without the other,
            // variant 0 and the other values will begin to behave differently.
            default: {
                ((Integer) obj2).intValue();
                // The first mask gets the same forced lowest bit as in case 0.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed5);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed6);
                // Uses the same argument order as the case-0 call.
                RoomBottomSheetKt.RoomBottomSheet(this.expanded, this.roomId, this.roomTitle, this.speakers,
                        this.listeners, this.role, this.muted, this.speakerCount, this.listenerCount, this.following,
                        this.levelProgress, this.onLevelClick, this.isHost, this.isLive, this.pinnedItems,
                        this.canEdit, this.compact, this.onLeave, this.onShare, this.onInvite, this.onProfileClick,
                        this.onMuteClick, this.onRaiseHand, this.onSettingsClick, this.onReportClick, this.sheetOpen,
                        this.onDismiss, this.handRaised, this.onFollowClick, this.onMessageClick, this.modifier,
                        this.onBackClick, this.onCloseClick, this.onMinimizeClick, this.onInfoClick,
                        this.onSpeakerClick, this.header, this.chatEnabled, this.onChatClick, this.chatDraft,
                        this.chatMessageMapper, this.onChatDraftChange, this.onSendMessage, this.onReactionClick,
                        this.onReactionsClick, this.reactionEmitter, this.currentUserId, this.onTabSelected,
                        this.videoState, this.room, this.onVideoToggle, this.giftPlayback, this.onGiftClick,
                        this.giftPickerState, this.onGiftPanelClose, this.pipEnabled, this.onPipToggle,
                        this.onStartVideoClick, this.onGiftPlayTrigger, this.onPageChanged, this.onRefresh,
                        this.onFavoriteClick, this.onRetry, this.onStartClick, this.comboSession, this.recentGifts,
                        composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3,
                        updateChangedFlags4, updateChangedFlags5, updateChangedFlags6, this.defaults, this.defaults1,
                        this.defaults2);
                // Returns Unit, as case 0 does.
                return Unit.INSTANCE;
            }
        }
    }
}
