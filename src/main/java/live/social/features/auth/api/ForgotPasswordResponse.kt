/*
 * Serializable response with one message string, required when decoding because it has no default.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordResponse(val message: String)
