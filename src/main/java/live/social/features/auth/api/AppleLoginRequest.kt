/*
 * Request body for Apple sign-in: Apple's token and code, the user's name and email, timezone and
 * device details.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class AppleLoginRequest(
    val id_token: String,
    val full_name: String,
    val email: String,
    val code: String,
    val timezone: String,
    val device: DeviceInformation
)
