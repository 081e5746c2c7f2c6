/*
 * Draws the portrait livestream screen as one vertical column: a black video box on top, a
 * weighted pane for room details and chat, and a control row at the bottom that only hosts get.
 * The function keeps no state of its own. Each button writes into a MutableState holder the caller
 * passes in (settings, sheet, more options, leave request, orientation, search text), and every
 * other action goes to the view model or the chat manager. Inside the video box, children draw in
 * the order they are declared, so the reconnect scrim comes last and covers the video, buttons and
 * reactions.
 */
package live.vync.features.livestream.components.organisms

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import live.social.R
import live.vync.core.theme.SecondaryColor
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.cylara.level.RoomLevelUiState
import live.vync.features.auth.models.User
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.clampedScaleFactor
import live.vync.features.livestream.components.molecules.HostFollowState
import live.vync.features.livestream.components.molecules.LiveVideoBadges
import live.vync.features.livestream.components.molecules.LivestreamChatContext
import live.vync.features.livestream.components.molecules.LivestreamControls
import live.vync.features.livestream.components.molecules.LivestreamReactionOverlay
import live.vync.features.livestream.components.molecules.LivestreamTheatrePane
import live.vync.features.livestream.components.molecules.LivestreamVideoView
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.models.LivestreamConnectionState
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.models.LivestreamMessage
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.reactions.ReactionEmitter
import live.vync.features.livestream.viewmodel.Connected
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import livekit.org.webrtc.RendererCommon

/**
 * Portrait layout with the video at the top (sized to the video's aspect
 * ratio when known, otherwise 300dp high) and the theatre pane taking the
 * remaining height.
 */
@Composable
internal fun ClassicPortraitLivestream(
    roomLevelState: RoomLevelUiState,
    videoSize: Pair<Int, Int>?,
    room: Room,
    roomName: String,
    videoTrack: VideoTrack,
    isLocal: Boolean,
    participantName: String,
    isHost: Boolean,
    isAudioOnly: Boolean,
    mediaState: LivestreamMediaState,
    isMuted: Boolean,
    scaleMode: RendererCommon.ScalingType,
    onSizeChanged: (Int, Int) -> Unit,
    isBusy: State<Boolean>,
    isAnimating: State<Boolean>,
    miniPlayerManager: LivestreamMiniPlayerManager,
    onClose: () -> Unit,
    viewerCount: Int,
    isSettingsOpen: MutableState<Boolean>,
    lockOrientation: Boolean,
    orientationState: MutableState<Boolean>,
    activity: Activity?,
    reactionEmitter: ReactionEmitter,
    connectionState: LivestreamConnectionState,
    reconnectAttempt: Int,
    connected: Connected,
    hostId: String?,
    hostSlug: String?,
    hostAvatarUrl: String?,
    hostUser: User?,
    onToggleFollow: () -> Unit,
    isSheetOpen: MutableState<Boolean>,
    pendingText: String,
    displayNames: State<Triple<String, String?, String?>>,
    currentUser: User?,
    onMessageAction: (LivestreamChatContext, LivestreamMessage) -> Unit,
    chatMessageMapper: ChatMessageMapper,
    onSearchQuery: suspend (String) -> String?,
    onSearchChanged: (String) -> Unit,
    showHostFollow: Boolean,
    hostFollowState: HostFollowState,
    viewModel: LivestreamViewModel,
    participants: List<ParticipantInfo>,
    chatManager: State<LivestreamChatManager>,
    roomId: String,
    onTextChanged: (String) -> Unit,
    searchText: MutableState<String>,
    leaveRequested: MutableState<Boolean>,
    isMoreOpen: MutableState<Boolean>,
) {
    // A null result picks the fixed 300dp height for the video box. Any other value sets the box's
    // width-to-height ratio, so the box's height follows the screen width.
    val videoAspect = clampedScaleFactor(videoSize?.first, videoSize?.second)
    // A broadcasting host shows the muted state while neither camera nor screen share is on.
    val videoMuted = if (isHost && !isAudioOnly) {
        // Example: a host with the camera off but screen share on gets false here, so the video
        // shows rather than the muted placeholder.
        !mediaState.isScreenShareEnabled && !mediaState.isCameraEnabled
    } else {
        // Viewers and audio-only hosts use the isMuted flag exactly as passed in.
        isMuted
    }
    // Top to bottom, the column holds the video box, the pane and, for hosts, the controls. The
    // pane's weight gives it whatever height the other two leave free.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (videoAspect != null) Modifier.aspectRatio(videoAspect.toFloat()) else Modifier.height(300.dp))
                .background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // Gets the derived videoMuted instead of raw isMuted, so a host's placeholder follows
            // camera and screen-share state. onSizeChanged is passed through unchanged.
            LivestreamVideoView(
                room = room,
                videoTrack = videoTrack,
                modifier = Modifier.fillMaxSize(),
                isLocal = isLocal,
                participantName = participantName,
                isMuted = videoMuted,
                scaleMode = scaleMode,
                onSizeChanged = onSizeChanged,
            )

            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 12.dp, top = 12.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable {
                        // Taps are ignored while a busy or animating flag is set, so collapse and
                        // close cannot start in the middle of a transition. The mini player is
                        // collapsed before the caller's onClose runs.
                        if (!isBusy.value && !isAnimating.value) {
                            miniPlayerManager.collapse()
                            onClose()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_left),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
            }

            // The 64dp start inset is the back button's 12dp inset plus its 40dp width plus a 12dp
            // gap, which keeps the badges just right of the button.
            LiveVideoBadges(
                viewerCount = viewerCount,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 64.dp, top = 22.dp),
            )

            // The 64dp end inset is 12dp plus the 40dp orientation button plus a 12dp gap, so the
            // settings and orientation buttons sit side by side at the same 16dp bottom inset. The
            // tap only opens settings; closing is left to whoever reads isSettingsOpen.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 64.dp, bottom = 16.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.1f))
                    .clickable { isSettingsOpen.value = true },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_gear),
                    contentDescription = "Settings",
                    modifier = Modifier.size(24.dp),
                    tint = SecondaryColor,
                )
            }

            // Toggles the activity's orientation lock.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 16.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.1f))
                    .clickable {
                        // Does nothing unless the caller allows locking and an Activity is
                        // present; with a null activity, taps are dropped silently.
                        if (lockOrientation && activity != null) {
                            // Flips the current lock flag. Example: false becomes true, the
                            // activity gets SCREEN_ORIENTATION_LOCKED, and the flag is stored as
                            // true. The next tap sets UNSPECIFIED and stores false.
                            val locked = !orientationState.value
                            activity.requestedOrientation = if (locked) {
                                ActivityInfo.SCREEN_ORIENTATION_LOCKED
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                            }
                            // The shared flag is updated only after the request is applied, so it
                            // matches the orientation last set on the activity. The icon is the
                            // same in both states.
                            orientationState.value = locked
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_maximize),
                    contentDescription = "Full Screen",
                    modifier = Modifier.size(24.dp),
                    tint = SecondaryColor,
                )
            }
            // The 64dp bottom padding ends the reaction area above the button row, whose top edge
            // is 56dp from the bottom (16dp inset plus 40dp height).
            LivestreamReactionOverlay(
                emitter = reactionEmitter,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 16.dp, bottom = 64.dp),
            )

            // Only the RECONNECTING state shows the 70%-opaque scrim. Declared last in the box, it
            // draws over every other layer.
            if (connectionState == LivestreamConnectionState.RECONNECTING) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.7f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = Color.White,
                        )
                        Text(
                            "Reconnecting...",
                            color = Color.White,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // With a zero counter, only the spinner and the label appear. From 1
                        // upward the attempt number is shown as well.
                        if (reconnectAttempt > 0) {
                            Text(
                                "Attempt $reconnectAttempt",
                                color = Color.White.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }
        }

        // weight(1f) makes this column take the height left after the video box and, for hosts,
        // the controls. The pane inside uses the same weight to fill it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every argument is positional, so its position alone ties it to a parameter. Swapping
            // two neighbours of the same type, such as the nullable host strings or the callbacks,
            // would compile and quietly change behaviour. The send lambda sends the pendingText
            // captured in this composition. The follow state goes in only when showHostFollow is
            // true, otherwise null. A blank display name is passed as null. chatManager.value is
            // read when a reaction is sent, not at composition, so the current manager gets it.
            LivestreamTheatrePane(
                connected.room.name,
                connected.room.description,
                hostId,
                hostSlug,
                hostAvatarUrl,
                if (showHostFollow) hostFollowState else null,
                { viewModel.sendMessage(pendingText) },
                connected.messages,
                viewerCount,
                participants,
                isHost,
                roomName,
                { reaction -> chatManager.value.sendReaction(roomId, reaction) },
                onTextChanged,
                { searchText.value = it },
                { viewModel.acceptHostInvitation() },
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                hostUser?.verification_badges,
                hostUser?.gifterLevel,
                hostUser?.gifterBadgeTier,
                roomLevelState.currentCoins,
                roomLevelState.nextLevel,
                roomLevelState.rankingBadges,
                onToggleFollow,
                { isSheetOpen.value = true },
                pendingText,
                displayNames.value.first.ifBlank { null },
                currentUser?.username,
                onMessageAction,
                onSearchQuery,
                onSearchChanged,
                chatMessageMapper,
            )
        }

        // Viewers get no control row, so the pane's weighted column stretches to the bottom of the
        // screen.
        if (isHost) {
            // Stopping the broadcast sets leaveRequested to true before calling stopBroadcast, so
            // the flag is already set when the stop request starts.
            LivestreamControls(
                isCameraEnabled = mediaState.isCameraEnabled,
                isMicrophoneEnabled = mediaState.isMicrophoneEnabled,
                isHost = isHost,
                isAudioOnly = isAudioOnly,
                onToggleCamera = viewModel::toggleCamera,
                onToggleMicrophone = viewModel::toggleMicrophone,
                onShareScreen = viewModel::shareScreen,
                onStopBroadcast = {
                    leaveRequested.value = true
                    viewModel.stopBroadcast(roomId)
                },
                onOpenMoreOptions = { isMoreOpen.value = true },
            )
        }
    }
}
