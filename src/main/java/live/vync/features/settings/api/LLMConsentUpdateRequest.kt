package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the consent update; the keys match those that LLMConsentResponse reads back.
 */
@Serializable
data class LLMConsentUpdateRequest(
    val accepted: Boolean,
    @SerialName("consent_version") val consentVersion: String,
    val platform: String,
)
