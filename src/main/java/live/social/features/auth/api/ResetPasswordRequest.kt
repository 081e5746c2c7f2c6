/*
 * Serializable request body that sends the email, the code and the new password twice.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val email: String,
    val code: String,
    val new_password: String,
    val confirm_password: String
)
