/*
 * Splits a room's participants into an optional host, those on stage and the audience.
 */
package live.social.features.cylara

import live.vync.features.cylara.models.AudioParticipantInfo

data class CylaRaStageLayout(
    val host: AudioParticipantInfo?,
    val onStage: List<AudioParticipantInfo>,
    val audience: ArrayList<AudioParticipantInfo>
)
