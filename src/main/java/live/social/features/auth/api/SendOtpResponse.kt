/*
 * Serializable send-OTP reply; every field defaults to null, so a missing key still decodes.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpResponse(
    val message: String? = null,
    @SerialName("request_id") val requestId: String? = null,
    @SerialName("already_verified") val alreadyVerified: Boolean? = null,
)
