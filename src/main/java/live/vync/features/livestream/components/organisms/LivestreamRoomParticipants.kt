package live.vync.features.livestream.components.organisms

import android.content.Context
import android.widget.Toast
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import live.social.R
import live.vync.features.livestream.models.ParticipantInfo

/**
 * The room's people as the screen lists them: the local participant, then the remote ones. The host is the local
 * participant when [isHost], else the remote one whose identity is [hostIdentity].
 */
internal fun buildParticipants(isHost: Boolean, room: Room, hostIdentity: String, localIdentity: String): List<ParticipantInfo> {
    fun info(participant: Participant, identity: String, host: Boolean) = ParticipantInfo(
        sid = participant.sid.value,
        identity = identity,
        name = participant.name ?: identity,
        avatarUrl = null,
        isMicrophoneEnabled = participant.isMicrophoneEnabled,
        isHost = host,
    )
    val local = room.localParticipant
    return listOf(info(local, local.identity?.value ?: localIdentity, isHost)) +
        room.remoteParticipants.values.map { remote ->
            val identity = remote.identity?.value.orEmpty()
            info(remote, identity, !isHost && identity == hostIdentity)
        }
}

/** Tells the user why the room closed on them: the same account joined elsewhere, or the host removed them. */
internal fun showDisconnectNotice(context: Context, duplicateIdentity: Boolean) {
    val message = if (duplicateIdentity) R.string.livestream_disconnected_duplicate else R.string.livestream_disconnected_removed
    Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
}
