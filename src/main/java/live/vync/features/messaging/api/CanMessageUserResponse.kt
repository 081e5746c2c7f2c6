/*
 * Reply on whether a user may be messaged; if reason or as_request is missing, it defaults to null
 * or false.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CanMessageUserResponse(
    @SerialName("can_message")
    val canMessage: Boolean,
    val reason: String? = null,
    @SerialName("as_request")
    val asRequest: Boolean = false
)
