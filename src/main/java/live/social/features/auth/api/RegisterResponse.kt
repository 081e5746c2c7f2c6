/*
 * Serializable registration reply whose only content is a single message string.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val message: String,
)
