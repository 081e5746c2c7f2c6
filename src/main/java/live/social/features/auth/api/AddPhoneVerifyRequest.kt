/*
 * Request body pairing a phone number with the OTP that was sent to it.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class AddPhoneVerifyRequest(
    val phone: String,
    val otp: String
)
