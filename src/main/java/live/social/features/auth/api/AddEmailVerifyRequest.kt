/*
 * Pairs an email with its otp string; both must be present to deserialize.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class AddEmailVerifyRequest(
    val email: String,
    val otp: String
)
