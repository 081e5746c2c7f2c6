package live.vync.features.livestream.panel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
import live.vync.features.cylara.components.molecules.DiscussionCameraGrid
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.features.cylara.video.CameraSeats
import live.features.cylara.video.CameraTile
import live.features.cylara.video.DiscussionVideoState
import live.vync.features.livestream.models.ParticipantInfo

/**
 * The discussion-panel stage, rendered with the multi-party camera tile grid.
 *
 * [localIdentity] is prepended to the tiles explicitly; the remaining tiles follow
 * the seat order of [seats]. [tracks]/[mutedIdentities] decide each tile's video
 * track (none for a muted identity). [pinnedIdentity] marks the pinned tile.
 */
@Composable
fun PanelStage(
    participants: List<ParticipantInfo>,
    seats: CameraSeats,
    localIdentity: String?,
    tracks: Map<String, VideoTrack>,
    mutedIdentities: Set<String>,
    pinnedIdentity: String?,
    room: Room?,
    onUserClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Live active-speaker set.
    val speakingIds by produceState<Set<String>>(initialValue = emptySet(), room) {
        // Without a room the set stays empty, so no tile shows as speaking; a new room restarts
        // collection.
        if (room == null) return@produceState
        room::activeSpeakers.flow
            .collect { speakers -> value = speakers.mapNotNull { it.identity?.value }.toSet() }
    }

    // Map panelists to the AudioParticipantInfo the grid renders.
    val gridParticipants = remember(participants, localIdentity, speakingIds) {
        // The local identity is always shown as HOST, even when its isHost flag is false; rebuilt
        // whenever the speaker set changes.
        participants.map { p ->
            AudioParticipantInfo(
                sid = p.sid,
                identity = p.identity,
                name = p.name,
                avatarUrl = p.avatarUrl,
                role = if (p.identity == localIdentity || p.isHost) CylaRaRole.HOST else CylaRaRole.SPEAKER,
                isMicrophoneEnabled = p.isMicrophoneEnabled,
                isSpeaking = p.identity in speakingIds,
                metadata = p.metadata,
                participantId = p.participantId,
            )
        }
    }

    // Tiles: the local identity first, then the seat holders in seat order,
    // without duplicates.
    val tiles = remember(participants, seats, localIdentity, tracks, mutedIdentities, pinnedIdentity) {
        // Participants with a null or blank participantId cannot be matched to a seat, so they get
        // a tile only if they are local.
        val identityById = participantIdToIdentity(participants)
        // distinct keeps the first occurrence, so the local tile stays first even when the local
        // user also holds a seat.
        buildList {
            if (!localIdentity.isNullOrBlank()) add(localIdentity)
            for (participantId in seats.holders) {
                // A seat holder with no matching participant is skipped rather than given an empty
                // tile.
                identityById[participantId]?.let { add(it) }
            }
        }.distinct().map { identity ->
            CameraTile(
                identity = identity,
                // A muted identity gets no track.
                track = if (identity in mutedIdentities) null else tracks[identity],
                identity == pinnedIdentity,
            )
        }
    }
    val videoState = DiscussionVideoState(
        tiles = tiles,
        seats = seats,
    )

    // The grid draws the room's tracks, so there is none before the room is joined.
    if (room != null) {
        DiscussionCameraGrid(
            gridParticipants,
            videoState,
            room,
            { onUserClick(it.identity) },
            true,
            modifier,
            true,
        )
    }
}

/** participantId → identity lookup so the seat map can resolve participant ids
 *  back to tile identities. Blank participant ids are skipped. */
fun participantIdToIdentity(
    participants: List<ParticipantInfo>,
): Map<String, String> =
    participants
        .mapNotNull { p -> p.participantId?.takeIf { it.isNotBlank() }?.let { it to p.identity } }
        .toMap()
