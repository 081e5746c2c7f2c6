/*
 * Serializable body holding one email, which has no default and so is required.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class ResendVerificationRequest(
    val email: String,
)
