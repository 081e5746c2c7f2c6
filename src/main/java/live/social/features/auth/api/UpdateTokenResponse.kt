/*
 * Serializable reply to a token update, holding only a message string.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTokenResponse(
    val message: String,
)
