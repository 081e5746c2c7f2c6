/*
 * Serializable body that sends the phone, the entered code and the device information together for
 * code verification.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class PhoneVerifyOtpRequest(
    val phone: String,
    val otp: String,
    val device: DeviceInformation,
)
