/*
 * Request body with the phone number that should receive an add-phone OTP.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class AddPhoneSendOtpRequest(
    val phone: String
)
