/*
 * Serializable body that holds only the phone number for the register send-otp step.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class PhoneRegisterSendOtpRequest(
    val phone: String
)
