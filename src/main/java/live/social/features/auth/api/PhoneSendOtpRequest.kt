/*
 * Serializable body carrying only the phone number when requesting a one-time code.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class PhoneSendOtpRequest(
    val phone: String,
)
