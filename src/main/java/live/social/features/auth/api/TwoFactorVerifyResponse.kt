/*
 * Decoded reply to a two-factor verification, carrying the access and refresh tokens plus the
 * user.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

@Serializable
data class TwoFactorVerifyResponse(
    val access: String,
    val refresh: String,
    val user: User,
    @SerialName("trusted_device_token") val trustedDeviceToken: String? = null,
)
