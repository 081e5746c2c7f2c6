/*
 * Serializable body pairing email and otp with a nested DeviceInformation, which must also be
 * serializable.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class EmailVerifyOtpRequest(
    val email: String,
    val otp: String,
    val device: DeviceInformation,
)
