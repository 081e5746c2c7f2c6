/*
 * Serializable reply holding only a message string; decoding fails if message is absent.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class ResendVerificationResponse(
    val message: String,
)
