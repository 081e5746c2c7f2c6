package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A device that may skip the two-factor prompt until expiresAt; revoked by its deviceId. */
@Serializable
data class TrustedDevice(
    @SerialName("device_id") val deviceId: String,
    @SerialName("user_agent") val userAgent: String? = null,
    @SerialName("last_used_at") val lastUsedAt: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
)
