package live.vync.features.cylara.models

import live.vync.features.auth.models.VerificationBadge

/**
 * Information about an audio room participant.
 */
data class AudioParticipantInfo(
    val sid: String,
    val identity: String,
    val name: String,
    val username: String? = null,
    val avatarUrl: String?,
    val role: CylaRaRole,
    val isMicrophoneEnabled: Boolean,
    val isSpeaking: Boolean = false,
    val hasRaisedHand: Boolean = false,
    val handRaiseId: String? = null,
    val metadata: String? = null,
    val participantId: String? = null,
    val verificationBadges: List<VerificationBadge>? = null,
    val gifterLevel: Int? = null,
    val gifterBadgeTier: Int? = null,
    val gifterStyleOff: Boolean? = null
)
