package live.vync.features.livestream.components.organisms

import io.livekit.android.room.participant.LocalParticipant

/** Switches [local]'s camera and microphone tracks for the battle fighter's publisher. */
class LivestreamTrackToggler(private val local: LocalParticipant) {
    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean = local.setMicrophoneEnabled(enabled)

    suspend fun setCameraEnabled(enabled: Boolean): Boolean = local.setCameraEnabled(enabled)
}
