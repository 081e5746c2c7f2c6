/*
 * Decodes one room participant from JSON, mapping snake_case keys; absent optional fields become
 * null or false.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and role lack defaults, so both must be present when decoding.
 */
@Serializable
data class CylaRaParticipant(
    val id: String,
    @SerialName("user_id") val userId: String? = null,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val role: CylaRaRole,
    @SerialName("is_speaking") val isSpeaking: Boolean = false,
    @SerialName("is_audio_enabled") val isAudioEnabled: Boolean = false,
    @SerialName("has_raised_hand") val hasRaisedHand: Boolean = false
)
