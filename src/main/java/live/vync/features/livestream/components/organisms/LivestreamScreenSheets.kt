/*
 * Shows the livestream screen's dialogs and bottom sheets: end confirmation, screen-share and room
 * info, the participants list with kick confirmation, and sharing. A suspend helper also turns the
 * repository's participant snapshot into ParticipantInfo. Each composable is driven by
 * MutableState flags that the caller owns and that these composables flip. Some actions hand off
 * from one surface to another by clearing one flag and setting the next, as in share to
 * conversation picker and screen-share to room info. The kick flow stores a participant sid in
 * confirmKickParticipant from the sheet, then the dialog reads it, clears it and launches the kick
 * in the given scope.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.Triple
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.features.livestream.api.LivekitInfoResponse
import live.vync.core.network.NetworkSuccess
import live.vync.core.theme.AppTypography
import live.vync.core.utils.ShareHelper
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.livestream.components.molecules.HostFollowState
import live.vync.features.livestream.components.molecules.ParticipantsBottomSheet
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.LiveRoom
import live.vync.features.livestream.components.molecules.RoomInfoDialog
import live.vync.features.livestream.components.molecules.ScreenShareInfoSheet
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * Draws nothing unless showEndDialog is true, and onEnd runs only from the callback that
 * endLivestream invokes.
 */
@Composable
internal fun LivestreamEndConfirmationDialog(
    showEndDialog: MutableState<Boolean>,
    isEndingStream: MutableState<Boolean>,
    viewModel: LivestreamViewModel,
    onEnd: () -> Unit
) {
    if (showEndDialog.value) {
        AlertDialog(
            onDismissRequest = { showEndDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = remember(showEndDialog, isEndingStream, onEnd, viewModel) {
                        {
                            // isEndingStream is raised before the dialog closes and lowered only
                            // in the endLivestream callback, just before onEnd, so the caller can
                            // show progress for the whole call.
                            isEndingStream.value = true
                            showEndDialog.value = false
                            viewModel.endLivestream {
                                isEndingStream.value = false
                                onEnd()
                            }
                        }
                    }
                ) {
                    Text("END STREAM")
                }
            },
            dismissButton = {
                TextButton(onClick = remember(showEndDialog) { { showEndDialog.value = false } }) {
                    Text("CANCEL")
                }
            },
            title = { Text("End livestream?") },
            text = { Text("Are you sure you want to end this livestream?") }
        )
    }
}

/**
 * The screen-share sheet and the room-info dialog share showRoomInfo; continuing clears both flags
 * and turns screen share on for roomName, while the keys link swaps the sheet for the room info.
 */
@Composable
internal fun LivestreamStreamInfoSheets(
    showScreenShareSheet: MutableState<Boolean>,
    showRoomInfo: MutableState<Boolean>,
    viewModel: LivestreamViewModel,
    roomName: String,
    livekitInfo: State<LivekitInfoResponse?>,
    isStreaming: Boolean
) {
    if (showScreenShareSheet.value) {
        ScreenShareInfoSheet(
            onDismiss = { showScreenShareSheet.value = false },
            onContinue = { _ ->
                showScreenShareSheet.value = false
                showRoomInfo.value = false
                viewModel.setScreenShareEnabled(roomName, true)
            },
            // The sheet's keys link opens the stream keys.
            onKeysClick = {
                showScreenShareSheet.value = false
                showRoomInfo.value = true
            },
        )
    }

    // All three conditions must hold; if the flag is set while livekitInfo is still null, nothing
    // is drawn but the flag stays true, so the dialog appears on the recomposition after info
    // arrives.
    if (showRoomInfo.value && livekitInfo.value != null && isStreaming) {
        val info = livekitInfo.value
        // Missing rtmp or whip blocks become empty strings rather than hiding the dialog, and the
        // whip streamKey is passed as the bearer token.
        RoomInfoDialog(
            rtmpUrl = info?.rtmp?.ingestUrl ?: "",
            streamKey = info?.rtmp?.streamKey ?: "",
            whipUrl = info?.whip?.ingestUrl ?: "",
            bearerToken = info?.whip?.streamKey ?: "",
            onDismiss = { showRoomInfo.value = false }
        )
    }

}

/**
 * The participants sheet is always composed and hidden through isVisible, while the kick dialog
 * exists only while confirmKickParticipant holds a sid.
 */
@Composable
internal fun LivestreamParticipantsSheets(
    showParticipantsSheet: MutableState<Boolean>,
    confirmKickParticipant: MutableState<String?>,
    participants: List<ParticipantInfo>,
    isHostUi: Boolean,
    currentParticipantName: String,
    followState: HostFollowState,
    onShowProfile: (String) -> Unit,
    viewModel: LivestreamViewModel,
    roomName: String,
    scope: CoroutineScope,
    context: Context,
) {
    // If the removed identity matches no participant, the lookup yields null and no kick dialog
    // opens; the invite action toggles follow for roomName.
    ParticipantsBottomSheet(
        isVisible = showParticipantsSheet.value,
        viewers = participants,
        isHost = isHostUi,
        outerAudiencePagerTitle = currentParticipantName,
        onDismiss = { showParticipantsSheet.value = false },
        // The list names a viewer by identity; the kick is confirmed by sid.
        onRemoveClick = { identity -> confirmKickParticipant.value = participants.firstOrNull { it.identity == identity }?.sid },
        hostFollowState = followState,
        onInviteClick = { viewModel.toggleParticipantFollow(roomName) },
        onHostFollowClick = onShowProfile,
    )

    // The dialog text falls back to "this participant" when the stored sid is no longer in the
    // list, for example after that participant has left.
    if (confirmKickParticipant.value != null) {
        AlertDialog(
            onDismissRequest = { confirmKickParticipant.value = null },
            title = { Text("Kick participant?") },
            text = {
                val targetName = participants.firstOrNull { it.sid == confirmKickParticipant.value }?.name
                    ?: "this participant"
                Text(
                    "Are you sure you want to kick $targetName? They will be placed in a cooldown period before they can rejoin.",
                    style = AppTypography.bodyMedium
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        val targetId = confirmKickParticipant.value
                        confirmKickParticipant.value = null
                        if (targetId != null) {
                            // The sid was copied out and the state cleared first, so the dialog
                            // closes at once; the name lookup can yield null, which is passed on
                            // as is.
                            val target = participants.firstOrNull { it.sid == targetId }
                            scope.launch {
                                viewModel.kickParticipant(targetId, target?.name)
                                // The toast runs in the launched coroutine after kickParticipant
                                // returns.
                                Toast.makeText(context, "Participant removed from the call.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                ) { Text("KICK") }
            },
            dismissButton = { TextButton(onClick = { confirmKickParticipant.value = null }) { Text("Cancel") } }
        )
    }

}

/**
 * The room's present participants as the server lists them, keyed by their participant id (the id
 * a kick names); empty when the list can't be had.
 */
internal suspend fun roomParticipants(repository: CylaRaRepository, roomId: String): List<ParticipantInfo> {
    // Both casts must succeed, a NetworkSuccess whose data is a ParticipantsSnapshot, or the
    // function returns early.
    val snapshot = (repository.getRoomParticipants(roomId) as? NetworkSuccess<*>)?.data
        as? CylaRaRepository.ParticipantsSnapshot ?: return emptyList()
    return snapshot.participants.map {
        // identity falls back to participantId when userId is null, and name falls back to
        // username, then to an empty string. The microphone counts as enabled unless isMuted is
        // exactly true, so null means enabled. For example, userId null and participantId "p1"
        // give sid, identity and participantId all "p1".
        ParticipantInfo(
            sid = it.participantId,
            identity = it.userId ?: it.participantId,
            name = it.name ?: it.username.orEmpty(),
            avatarUrl = it.avatarUrl,
            isMicrophoneEnabled = it.isMuted != true,
            isHost = it.role == CylaRaRole.HOST,
            participantId = it.participantId,
        )
    }
}

/**
 * streamInfo is destructured in order as host user id, host username and image URL; "more chats"
 * closes the share sheet and opens the conversation picker.
 */
@Composable
internal fun LivestreamShareSheets(
    showShareSheet: MutableState<Boolean>,
    showConversationPickerShare: MutableState<Boolean>,
    streamInfo: State<Triple<String, String, String>>,
    hydratedRoomId: String,
    viewerCount: Int,
    context: Context
) {
    if (showShareSheet.value) {
        val (hostUserId, hostUsername, imageUrl) = streamInfo.value
        // For hostUsername "ana", title is "ana's Livestream" and description is "Join my
        // livestream: ana's Livestream".
        val title = "$hostUsername's Livestream"
        val description = "Join my livestream: $title"
        val shareUrl = ShareHelper.buildRoomUrl(hydratedRoomId)
        val streamShare = LiveRoom(
            roomId = hydratedRoomId,
            roomType = "livestream",
            roomName = title,
            hostName = hostUsername,
            hostId = hostUserId,
            hostAvatarUrl = imageUrl,
            participantCount = viewerCount,
        )

        ShareBottomSheet(
            shareTarget = hydratedRoomId,
            captionText = description,
            onClose = { showShareSheet.value = false },
            onMoreChats = {
                showShareSheet.value = false
                showConversationPickerShare.value = true
            },
            shareLink = shareUrl,
            sharePayload = streamShare,
        )
    }

    // The picker rebuilds the same LiveRoom fields from the current streamInfo, so it reflects any
    // change since the share sheet closed.
    if (showConversationPickerShare.value) {
        val (hostUserId, hostUsername, imageUrl) = streamInfo.value
        val liveRoomShare = LiveRoom(
            roomId = hydratedRoomId,
            roomType = "livestream",
            roomName = "$hostUsername's Livestream",
            hostName = hostUsername,
            hostId = hostUserId,
            hostAvatarUrl = imageUrl,
            participantCount = viewerCount,
        )
        ConversationPickerBottomSheet(
            payload = liveRoomShare,
            onSent = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
            onDismiss = { showConversationPickerShare.value = false },
        )
    }

}
