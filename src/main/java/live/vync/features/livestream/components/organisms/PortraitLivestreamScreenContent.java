/*
 * Re-run block for the portrait livestream screen. An instance captures all arguments of one
 * PortraitLivestreamScreenKt.PortraitLivestreamScreen call, together with eight changed-flag words
 * and three default-flag words. When invoked with a Composer, it makes that call again with
 * exactly the same values. Every field is final, so a re-run always uses the arguments of the call
 * that created it. Newer data reaches the screen only through a new instance, or through changes
 * inside the mutable objects and callbacks it holds, such as the Room, the tracks or the state
 * types.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.ui.BattleStageUi;
import live.vync.features.livestream.components.molecules.RendererInitializer;
import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.livestream.gift.GiftPickerUiState;
import live.vync.features.livestream.gift.GiftPlayback;
import live.vync.features.livestream.models.LivestreamConnectionState;
import live.vync.features.livestream.panel.PanelConfig;
import live.vync.features.livestream.reactions.ReactionEmitter;
import live.vync.features.livestream.ticker.TickerItem;
import live.vync.features.livestream.gift.combo.GiftComboSession;

/**
 * Its invoke takes (Composer, Integer), the shape Compose uses for restart blocks, and returns
 * Unit.
 */
public final class PortraitLivestreamScreenContent implements Function2 {
    /**
     * Only references are stored. The same Room and track objects are handed back on every re-run,
     * so any state inside them is seen as it is at that moment.
     */
    public final Room room;
    public final VideoTrack videoTrack;
    public final List participants;
    public final boolean isMuted;
    public final int layoutMode;
    public final String roomTitle;
    public final boolean isPaused;
    public final boolean isLoading;
    public final LivestreamConnectionState connectionState;
    public final int viewerCount;
    /**
     * A WebRTC RendererCommon.ScalingType forwarded unchanged as the eleventh argument.
     */
    public final livekit.org.webrtc.RendererCommon.ScalingType surfaceRenderer;
    /**
     * overlayContent and reactionContent are typed as Function2, the form Compose uses for content
     * lambdas that take a Composer and a flag word.
     */
    public final Function2 overlayContent;
    public final Function0 onLeave;
    public final Function0 onToggleMic;
    public final Function0 onToggleCamera;
    public final Function0 onSwitchCamera;
    public final Function0 onShare;
    public final boolean isChatOpen;
    public final Function0 onOpenChat;
    public final Function0 onOpenGifts;
    /**
     * The many Function0 and Function1 fields share types, so the compiler cannot catch two of
     * them being swapped; only their position in the constructor and the call keeps them apart.
     */
    public final Function1 onSendMessage;
    public final ReactionEmitter reactionState;
    public final GiftPlayback giftState;
    public final Function1 onGiftSelected;
    public final Function0 onGiftSend;
    public final GiftPickerUiState giftPanelState;
    public final Function0 onBattleStart;
    public final Function0 onBattleEnd;
    public final Function1 onPanelSelect;
    public final Function1 onTickerDismiss;
    public final Function0 onRetry;
    public final Function1 onChatMessage;
    public final Function1 onReaction;
    public final Function0 onMiniPlayer;
    public final Function0 onPip;
    public final int bottomInset;
    public final String streamId;
    public final Function1 onProfileClick;
    public final Modifier modifier;
    public final String hostName;
    /**
     * Boxed Integers, so rank and score may be null and are passed on exactly as given.
     */
    public final Integer rank;
    public final Integer score;
    public final Function0 onOpenBattle;
    public final String battleId;
    /**
     * battleUiState is a BattleStageUi and battleState a BattleSide; both are forwarded as given.
     */
    public final BattleStageUi battleUiState;
    public final BattleSide battleState;
    /**
     * Holds a HostFollowState and is passed in the slot that follows battleState.
     */
    public final HostFollowState chatMessageState;
    public final Function0 onDismissError;
    public final Function1 onEmoji;
    public final Function0 onFollow;
    /**
     * Three separate VideoTrack fields, videoTrack, guestVideoTrack and screenTrack, travel with
     * separate boolean flags such as showGuest and isSharing. The tracks and flags are stored
     * independently, so nothing here keeps them consistent with each other.
     */
    public final VideoTrack guestVideoTrack;
    /**
     * Typed as RendererInitializer and forwarded beside the guest track.
     */
    public final RendererInitializer guestState;
    public final boolean showGuest;
    public final boolean isCameraOn;
    public final VideoTrack screenTrack;
    public final Function0 onStopShare;
    public final Function0 onStartShare;
    public final Function1 onSelectTab;
    public final Function0 onBack;
    /**
     * A raw Map, so key and value types are not checked here.
     */
    public final Map reactionCounts;
    public final Function2 reactionContent;
    public final boolean isTickerVisible;
    public final List tickerItems;
    public final TickerItem tickerState;
    public final Function0 onTickerTap;
    public final boolean isSharing;
    public final boolean canShare;
    public final boolean canGift;
    public final boolean canReact;
    public final Function0 onReactionTap;
    public final Function0 onAcceptGuest;
    public final GiftComboSession comboState;
    /**
     * onComboAnimate is the only three-argument callback among the captured fields.
     */
    public final Function3 onComboAnimate;
    public final boolean isPanelOpen;
    public final PanelConfig panelState;
    /**
     * Typed as ChatMessageMapper and forwarded as the last value argument, just before the
     * Composer.
     */
    public final ChatMessageMapper participantPanel;
    /**
     * Eight changed-flag words. Compose packs ten parameters into each word, so the 76 captured
     * parameters need eight. Only the first word gets the force bit in invoke.
     */
    public final int changedBits;
    public final int changedBits1;
    public final int changedBits2;
    public final int changedBits3;
    public final int changedBits4;
    public final int changedBits5;
    public final int changedBits6;
    public final int changedBits7;
    /**
     * Default masks record which parameters took their defaults. They are passed through as
     * stored, without updateChangedFlags.
     */
    public final int defaultBits;
    public final int defaultBits1;
    public final int defaultBits2;

    /**
     * Arguments are stored positionally, in the order the screen takes them. Adding or removing a
     * parameter means changing the constructor, the field list and the call in invoke together.
     * Otherwise the values after it shift into neighbouring slots, and same-typed slots would not
     * fail to compile.
     */
    public PortraitLivestreamScreenContent(Room room, VideoTrack videoTrack, List list, boolean z, int i, String str, boolean z2, boolean z3, LivestreamConnectionState livestreamConnectionState, int i2, livekit.org.webrtc.RendererCommon.ScalingType rtcVideoScaleMode, Function2 function2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z4, Function0 function06, Function0 function07, Function1 function1, ReactionEmitter reactionEmitter, GiftPlayback giftPlayback, Function1 function12, Function0 function08, GiftPickerUiState giftPickerUiState, Function0 function09, Function0 function010, Function1 function13, Function1 function14, Function0 function015, Function1 function16, Function1 function17, Function0 function018, Function0 function019, int i3, String str2, Function1 function110, Modifier modifier, String str3, Integer num, Integer num2, Function0 function020, String str4, BattleStageUi battleStageUi, BattleSide battleSide, HostFollowState hostFollowState, Function0 function021, Function1 function111, Function0 function022, VideoTrack videoTrack2, RendererInitializer eventHandler, boolean z5, boolean z6, VideoTrack videoTrack3, Function0 function023, Function0 function024, Function1 function112, Function0 function025, Map map, Function2 function22, boolean z7, List list2, TickerItem tickerItem, Function0 function026, boolean z8, boolean z9, boolean z10, boolean z11, Function0 function027, Function0 function028, GiftComboSession giftComboSession, Function3 function3, boolean z12, PanelConfig panelConfig, ChatMessageMapper chatMessageMapper, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14) {
        this.room = room;
        this.videoTrack = videoTrack;
        this.participants = list;
        this.isMuted = z;
        this.layoutMode = i;
        this.roomTitle = str;
        this.isPaused = z2;
        this.isLoading = z3;
        this.connectionState = livestreamConnectionState;
        this.viewerCount = i2;
        this.surfaceRenderer = rtcVideoScaleMode;
        this.overlayContent = function2;
        this.onLeave = function0;
        this.onToggleMic = function02;
        this.onToggleCamera = function03;
        this.onSwitchCamera = function04;
        this.onShare = function05;
        this.isChatOpen = z4;
        this.onOpenChat = function06;
        this.onOpenGifts = function07;
        this.onSendMessage = function1;
        this.reactionState = reactionEmitter;
        this.giftState = giftPlayback;
        this.onGiftSelected = function12;
        this.onGiftSend = function08;
        this.giftPanelState = giftPickerUiState;
        this.onBattleStart = function09;
        this.onBattleEnd = function010;
        this.onPanelSelect = function13;
        this.onTickerDismiss = function14;
        this.onRetry = function015;
        this.onChatMessage = function16;
        this.onReaction = function17;
        this.onMiniPlayer = function018;
        this.onPip = function019;
        this.bottomInset = i3;
        this.streamId = str2;
        this.onProfileClick = function110;
        this.modifier = modifier;
        this.hostName = str3;
        this.rank = num;
        this.score = num2;
        this.onOpenBattle = function020;
        this.battleId = str4;
        this.battleUiState = battleStageUi;
        this.battleState = battleSide;
        this.chatMessageState = hostFollowState;
        this.onDismissError = function021;
        this.onEmoji = function111;
        this.onFollow = function022;
        this.guestVideoTrack = videoTrack2;
        this.guestState = eventHandler;
        this.showGuest = z5;
        this.isCameraOn = z6;
        this.screenTrack = videoTrack3;
        this.onStopShare = function023;
        this.onStartShare = function024;
        this.onSelectTab = function112;
        this.onBack = function025;
        this.reactionCounts = map;
        this.reactionContent = function22;
        this.isTickerVisible = z7;
        this.tickerItems = list2;
        this.tickerState = tickerItem;
        this.onTickerTap = function026;
        this.isSharing = z8;
        this.canShare = z9;
        this.canGift = z10;
        this.canReact = z11;
        this.onReactionTap = function027;
        this.onAcceptGuest = function028;
        this.comboState = giftComboSession;
        this.onComboAnimate = function3;
        this.isPanelOpen = z12;
        this.panelState = panelConfig;
        this.participantPanel = chatMessageMapper;
        this.changedBits = i4;
        this.changedBits1 = i5;
        this.changedBits2 = i6;
        this.changedBits3 = i7;
        this.changedBits4 = i8;
        this.changedBits5 = i9;
        this.changedBits6 = i10;
        this.changedBits7 = i11;
        this.defaultBits = i12;
        this.defaultBits1 = i13;
        this.defaultBits2 = i14;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the caller. The Integer argument that follows is unboxed and
        // ignored, because the stored flag words are used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Read into a local before the flag conversions, then passed as the first argument.
        Room room = this.room;
        // OR-ing in 1 sets the lowest bit, which Compose treats as a force flag, so the repeated
        // screen body runs instead of skipping. For example, a stored 0 becomes 1 before
        // updateChangedFlags adjusts it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The other seven words go through updateChangedFlags unchanged, since only the first word
        // carries the force bit.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits3);
        int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits4);
        int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits5);
        int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits6);
        int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits7);
        // Arguments follow the field declaration order exactly. The Composer comes next, then the
        // eight converted changed words in order, and finally the three default words as stored.
        PortraitLivestreamScreenKt.PortraitLivestreamScreen(room, this.videoTrack, this.participants, this.isMuted, this.layoutMode, this.roomTitle, this.isPaused, this.isLoading, this.connectionState, this.viewerCount, this.surfaceRenderer, this.overlayContent, this.onLeave, this.onToggleMic, this.onToggleCamera, this.onSwitchCamera, this.onShare, this.isChatOpen, this.onOpenChat, this.onOpenGifts, this.onSendMessage, this.reactionState, this.giftState, this.onGiftSelected, this.onGiftSend, this.giftPanelState, this.onBattleStart, this.onBattleEnd, this.onPanelSelect, this.onTickerDismiss, this.onRetry, this.onChatMessage, this.onReaction, this.onMiniPlayer, this.onPip, this.bottomInset, this.streamId, this.onProfileClick, this.modifier, this.hostName, this.rank, this.score, this.onOpenBattle, this.battleId, this.battleUiState, this.battleState, this.chatMessageState, this.onDismissError, this.onEmoji, this.onFollow, this.guestVideoTrack, this.guestState, this.showGuest, this.isCameraOn, this.screenTrack, this.onStopShare, this.onStartShare, this.onSelectTab, this.onBack, this.reactionCounts, this.reactionContent, this.isTickerVisible, this.tickerItems, this.tickerState, this.onTickerTap, this.isSharing, this.canShare, this.canGift, this.canReact, this.onReactionTap, this.onAcceptGuest, this.comboState, this.onComboAnimate, this.isPanelOpen, this.panelState, this.participantPanel, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, iUpdateChangedFlags4, iUpdateChangedFlags5, iUpdateChangedFlags6, iUpdateChangedFlags7, iUpdateChangedFlags8, this.defaultBits, this.defaultBits1, this.defaultBits2);
        // Unit is returned because Function2 must return a value; the screen's output goes into
        // the Composer rather than through the return.
        return Unit.INSTANCE;
    }
}
