/*
 * Immutable record of one participant; isHost defaults to false, and metadata and participantId
 * default to null when omitted.
 */
package live.vync.features.livestream.models

data class ParticipantInfo(
    val sid: String,
    val identity: String,
    val name: String,
    val avatarUrl: String?,
    val isMicrophoneEnabled: Boolean,
    val isHost: Boolean = false,
    val metadata: String? = null,
    val participantId: String? = null,
)
