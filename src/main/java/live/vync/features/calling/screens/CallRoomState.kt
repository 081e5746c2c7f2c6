package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import live.vync.features.calling.api.CallParticipantItem

/** A participant's key in the call's maps: its identity, or its sid when it has none. */
internal fun participantIdOf(participant: Participant): String = participant.identity?.value ?: participant.sid.value

/**
 * Focus goes to the pinned participant, else the one sharing a screen, else [candidate], else the active speaker,
 * whichever is still in the call; then to the first participant whose camera shows, else to the first one.
 */
internal fun updateFocusedParticipant(
    focusedIdentity: MutableState<String?>,
    participants: MutableState<Map<String, RemoteParticipant>>,
    pinnedIdentity: MutableState<String?>,
    videoTracks: MutableState<Map<String, VideoTrack?>>,
    screenShareState: MutableState<String?>,
    localMuted: MutableState<Boolean>,
    cameraEnabled: MutableState<Map<String, Boolean>>,
    activeSpeakerIdentity: MutableState<String?>,
    candidate: String?,
) {
    val present = participants.value.keys
    focusedIdentity.value = listOf(pinnedIdentity.value, screenShareState.value, candidate, activeSpeakerIdentity.value)
        .firstOrNull { it != null && it in present }
        ?: present.firstOrNull { videoTracks.value[it] != null && cameraEnabled.value[it] == false }
        ?: present.firstOrNull()
}

/** The selected speaker: [candidate] while it is in the call, else the first participant, else none. */
internal fun updateSelectedSpeaker(
    speakerName: MutableState<String?>,
    speakerState: MutableState<CallConnectionState>,
    participants: MutableState<Map<String, RemoteParticipant>>,
    candidate: String?,
) {
    val selected = candidate?.takeIf { it in participants.value } ?: participants.value.keys.firstOrNull()
    speakerName.value = selected
    if (selected != null) speakerState.value = CallConnectionState.CONNECTED
}

/** Records [participant]'s camera as the collector marks it: its video and false while it shows, else true. */
internal fun updateCameraTrack(
    videoTracks: MutableState<Map<String, VideoTrack?>>,
    cameraEnabled: MutableState<Map<String, Boolean>>,
    participant: RemoteParticipant,
) {
    val identity = participantIdOf(participant)
    val publication = participant.getTrackPublication(Track.Source.CAMERA)
    val track = publication?.track as? VideoTrack
    if (track != null && publication?.muted == false) {
        videoTracks.value = videoTracks.value + (identity to track)
        cameraEnabled.value = cameraEnabled.value + (identity to false)
    } else {
        cameraEnabled.value = cameraEnabled.value + (identity to true)
    }
}

/** [participants] with [userId]'s entry set to [status] (name and avatar kept when not given), or a new entry added. */
internal fun upsertParticipant(
    userId: String,
    status: String,
    name: String?,
    avatarUrl: String?,
    participants: List<CallParticipantItem>,
): List<CallParticipantItem> {
    val known = participants.find { it.user_id == userId }
        ?: return participants + CallParticipantItem(user_id = userId, role = "participant", status = status, full_name = name, avatar_url = avatarUrl)
    val updated = known.copy(status = status, full_name = name ?: known.full_name, avatar_url = avatarUrl ?: known.avatar_url)
    return participants.map { if (it.user_id == userId) updated else it }
}

/** The name [participants] knows [userId] by, else [fallback]. */
internal fun findNameByUserId(userId: String, fallback: String?, participants: List<CallParticipantItem>): String? =
    participants.find { it.user_id == userId }?.let { it.full_name?.takeIf(String::isNotBlank) ?: it.username?.takeIf(String::isNotBlank) }
        ?: fallback

/** Whether [value] has a UUID's shape, as user ids do: a participant named so has no name to show ([ParticipantItem]). */
internal fun isValidUuid(value: String): Boolean = UUID_SHAPE.matches(value)

private val UUID_SHAPE = Regex("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}$")

/** Ends the call when it is still reconnecting with nobody in it 30 seconds after the last one left. */
internal fun ParticipantsEmptyWatchdog(
    onCallEnded: () -> Unit,
    isReconnecting: MutableState<Boolean>,
    participants: MutableState<Map<String, RemoteParticipant>>,
): suspend CoroutineScope.() -> Unit = {
    delay(30_000L)
    if (isReconnecting.value && participants.value.isEmpty()) onCallEnded()
}

/** Ends the call when a lost room is still reconnecting 15 seconds later. */
internal fun ReconnectAttemptWatchdog(
    onCallEnded: () -> Unit,
    isReconnecting: MutableState<Boolean>,
    reconnectState: MutableState<ReconnectState>,
): suspend CoroutineScope.() -> Unit = { checkReconnectTimeout(reconnectState, isReconnecting, onCallEnded) }
