/*
 * Serializable reset reply whose message has no default, so decoding requires that key.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordResponse(
    val message: String
)
