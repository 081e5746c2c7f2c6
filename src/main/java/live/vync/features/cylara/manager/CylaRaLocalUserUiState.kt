package live.vync.features.cylara.manager

import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.SpeakerInvitation
import live.features.cylara.video.StageJoinOffer

/**
 * Field names and types match the local-user fields of CylaRaState, so a new field needs adding
 * to both.
 */
data class CylaRaLocalUserUiState(
    val currentUserRole: CylaRaRole,
    val currentUsername: String?,
    val currentAvatarUrl: String?,
    val currentParticipantId: String?,
    val isMicrophoneEnabled: Boolean,
    val isRoomAudioMuted: Boolean,
    val isHandRaisePending: Boolean,
    val pendingSpeakerInvite: SpeakerInvitation?,
    val stageJoinOffer: StageJoinOffer?,
    val isJoiningStage: Boolean
)
