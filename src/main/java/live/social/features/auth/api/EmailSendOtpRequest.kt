/*
 * kotlinx serialization turns this single email field into a request body.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class EmailSendOtpRequest(
    val email: String
)
