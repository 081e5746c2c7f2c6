package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One signed-in session from `GET auth/sessions/`; its String id is what revokeSession takes. */
@Serializable
data class SessionItem(
    val id: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_type") val deviceType: String? = null,
    val os: String? = null,
    val browser: String? = null,
    @SerialName("ip_address") val ipAddress: String? = null,
    val location: String? = null,
    @SerialName("is_current") val isCurrent: Boolean = false,
)
