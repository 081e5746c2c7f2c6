/*
 * Decoded record of whether a user accepted consent, under which version and platform.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key is required and a missing one makes decoding fail.
 */
@Serializable
data class LLMConsentResponse(
    val user: String,
    val accepted: Boolean,
    @SerialName("consent_version") val consentVersion: String,
    val platform: String,
    @SerialName("updated_at") val updatedAt: String,
)
