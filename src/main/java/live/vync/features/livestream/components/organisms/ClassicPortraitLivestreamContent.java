/*
 * Holds every argument of the ClassicPortraitLivestream composable, plus its change-flag words, so
 * that Compose can call it again with the same inputs. invoke receives a Composer, recomputes the
 * flag words and re-enters ClassicPortraitLivestream with all stored values in their original
 * order. The integer passed alongside the Composer is unboxed and ignored; only the stored words
 * decide the flags. Plain values are fixed when the object is built, while State and MutableState
 * holders let the re-entered composable read current values.
 */
package live.vync.features.livestream.components.organisms;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.cylara.level.RoomLevelUiState;
import live.vync.features.auth.models.User;
import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.livestream.models.LivestreamConnectionState;
import live.vync.features.livestream.models.LivestreamMediaState;
import live.vync.features.livestream.reactions.ReactionEmitter;
import live.vync.features.livestream.viewmodel.Connected;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class ClassicPortraitLivestreamContent implements Function2 {
    /**
     * All fields are final and set once in the constructor. Plain values such as viewerCount,
     * isHost, roomId or selectedUser are frozen at construction and replayed unchanged on every
     * invoke. The State and MutableState fields (chatState, uiState, isMenuOpen, showSheet,
     * battleState and others) are the only way newer values reach the re-entered call.
     */
    public final RoomLevelUiState levelState;
    public final Pair participantPair;
    public final Room room;
    public final String roomId;
    public final VideoTrack videoTrack;
    public final boolean isVideoEnabled;
    public final String displayName;
    public final boolean isMuted;
    public final boolean isCameraOn;
    public final LivestreamMediaState mediaState;
    public final boolean isHost;
    public final livekit.org.webrtc.RendererCommon.ScalingType scaleMode;
    public final Function2 onVideoRender;
    public final State chatState;
    public final State uiState;
    public final LivestreamMiniPlayerManager miniPlayerManager;
    public final Function0 onBack;
    public final int viewerCount;
    public final MutableState isMenuOpen;
    public final boolean showDebugLabel;
    public final MutableState showSheet;
    public final Activity activity;
    public final ReactionEmitter reactionEmitter;
    public final LivestreamConnectionState connectionState;
    /**
     * layoutMode is a plain int, so a change in layout reaches the composable only through a new
     * instance, not through this one.
     */
    public final int layoutMode;
    public final Connected connectedState;
    public final String hostId;
    public final String hostDisplayName;
    public final String hostAvatarUrl;
    public final User currentUser;
    public final Function0 onMinimize;
    public final MutableState selectedUserState;
    public final String statusText;
    public final State reactionsState;
    public final User selectedUser;
    public final Function2 onSendReaction;
    public final ChatMessageMapper chatMessageMapper;
    public final Function2 onMessageAction;
    public final Function1 onSelect;
    public final boolean canSwitchCamera;
    public final HostFollowState hostFollowState;
    public final LivestreamViewModel viewModel;
    public final List recentMessages;
    public final State battleState;
    public final String roomName;
    public final Function1 onAnalyticsEvent;
    public final MutableState isPreviewingAvatar;
    public final MutableState activeEffect;
    public final MutableState isSheetVisible;
    /**
     * Compose keeps change bits for ten parameters per int at three bits each. The 49 stored
     * arguments therefore need five words: parameters 1 to 10 in changed, 11 to 20 in changed1,
     * and so on, with 41 to 49 in changed4. The words must stay in this order to line up with the
     * composable's parameters.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;

    /**
     * The constructor takes arguments strictly by position and has many neighbours of the same
     * type, such as runs of Strings, MutableStates and Function0s. Swapping two of them still
     * compiles but wires the wrong value, so the order must match ClassicPortraitLivestream
     * exactly.
     */
    public ClassicPortraitLivestreamContent(RoomLevelUiState levelState, Pair participantPair, Room room, String roomId, VideoTrack videoTrack, boolean isVideoEnabled, String displayName, boolean isMuted, boolean isCameraOn, LivestreamMediaState mediaState, boolean isHost, livekit.org.webrtc.RendererCommon.ScalingType scaleMode, Function2 onVideoRender, State chatState, State uiState, LivestreamMiniPlayerManager miniPlayerManager, Function0 onBack, int viewerCount, MutableState isMenuOpen, boolean showDebugLabel, MutableState showSheet, Activity activity, ReactionEmitter reactionEmitter, LivestreamConnectionState connectionState, int layoutMode, Connected connectedState, String hostId, String hostDisplayName, String hostAvatarUrl, User currentUser, Function0 onMinimize, MutableState selectedUserState, String statusText, State reactionsState, User selectedUser, Function2 onSendReaction, ChatMessageMapper chatMessageMapper, Function2 onMessageAction, Function1 onSelect, boolean canSwitchCamera, HostFollowState hostFollowState, LivestreamViewModel viewModel, List recentMessages, State battleState, String roomName, Function1 onAnalyticsEvent, MutableState isPreviewingAvatar, MutableState activeEffect, MutableState isSheetVisible, int changed, int changed1, int changed2, int changed3, int changed4) {
        this.levelState = levelState;
        this.participantPair = participantPair;
        this.room = room;
        this.roomId = roomId;
        this.videoTrack = videoTrack;
        this.isVideoEnabled = isVideoEnabled;
        this.displayName = displayName;
        this.isMuted = isMuted;
        this.isCameraOn = isCameraOn;
        this.mediaState = mediaState;
        this.isHost = isHost;
        this.scaleMode = scaleMode;
        this.onVideoRender = onVideoRender;
        this.chatState = chatState;
        this.uiState = uiState;
        this.miniPlayerManager = miniPlayerManager;
        this.onBack = onBack;
        this.viewerCount = viewerCount;
        this.isMenuOpen = isMenuOpen;
        this.showDebugLabel = showDebugLabel;
        this.showSheet = showSheet;
        this.activity = activity;
        this.reactionEmitter = reactionEmitter;
        this.connectionState = connectionState;
        this.layoutMode = layoutMode;
        this.connectedState = connectedState;
        this.hostId = hostId;
        this.hostDisplayName = hostDisplayName;
        this.hostAvatarUrl = hostAvatarUrl;
        this.currentUser = currentUser;
        this.onMinimize = onMinimize;
        this.selectedUserState = selectedUserState;
        this.statusText = statusText;
        this.reactionsState = reactionsState;
        this.selectedUser = selectedUser;
        this.onSendReaction = onSendReaction;
        this.chatMessageMapper = chatMessageMapper;
        this.onMessageAction = onMessageAction;
        this.onSelect = onSelect;
        this.canSwitchCamera = canSwitchCamera;
        this.hostFollowState = hostFollowState;
        this.viewModel = viewModel;
        this.recentMessages = recentMessages;
        this.battleState = battleState;
        this.roomName = roomName;
        this.onAnalyticsEvent = onAnalyticsEvent;
        this.isPreviewingAvatar = isPreviewingAvatar;
        this.activeEffect = activeEffect;
        this.isSheetVisible = isSheetVisible;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    @Override
    public final Object invoke(Object composable, Object flags) {
        // The first argument is always the Composer that Compose supplies for the restart, so the
        // cast assumes nothing else is ever passed.
        Composer composer = (Composer) composable;
        ((Integer) flags).intValue();
        // OR-ing 1 sets the lowest bit of the first word, which Compose reads as a forced
        // recomposition. Only the first word carries this bit, so the composable runs its body
        // instead of skipping on unchanged inputs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The remaining four words go through updateChangedFlags unchanged otherwise, so each
        // keeps its parameters' bits in the same slots.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
        // The arguments are passed in the same positional order as the constructor, followed by
        // the composer and the five adjusted words. Adding, removing or reordering a parameter of
        // ClassicPortraitLivestream needs the same change in the fields, the constructor and this
        // call.
        ClassicPortraitLivestreamKt.ClassicPortraitLivestream(this.levelState, this.participantPair, this.room, this.roomId, this.videoTrack, this.isVideoEnabled, this.displayName, this.isMuted, this.isCameraOn, this.mediaState, this.isHost, this.scaleMode, this.onVideoRender, this.chatState, this.uiState, this.miniPlayerManager, this.onBack, this.viewerCount, this.isMenuOpen, this.showDebugLabel, this.showSheet, this.activity, this.reactionEmitter, this.connectionState, this.layoutMode, this.connectedState, this.hostId, this.hostDisplayName, this.hostAvatarUrl, this.currentUser, this.onMinimize, this.selectedUserState, this.statusText, this.reactionsState, this.selectedUser, this.onSendReaction, this.chatMessageMapper, this.onMessageAction, this.onSelect, this.canSwitchCamera, this.hostFollowState, this.viewModel, this.recentMessages, this.battleState, this.roomName, this.onAnalyticsEvent, this.isPreviewingAvatar, this.activeEffect, this.isSheetVisible, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4);
        return Unit.INSTANCE;
    }
}
