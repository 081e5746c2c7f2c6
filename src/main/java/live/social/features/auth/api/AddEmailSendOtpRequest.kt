/*
 * Serializable body holding a single required email string for the OTP request.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class AddEmailSendOtpRequest(
    val email: String
)
