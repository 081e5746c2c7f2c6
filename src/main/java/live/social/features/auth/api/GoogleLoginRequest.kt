/*
 * Serializable sign-in body that pairs a Google ID token with the caller's timezone and device
 * details.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class GoogleLoginRequest(
    val id_token: String,
    val timezone: String,
    val device: DeviceInformation
)
