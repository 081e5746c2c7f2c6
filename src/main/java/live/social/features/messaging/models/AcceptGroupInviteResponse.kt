/*
 * Holds the reply to accepting a group invite, read from the JSON conversation_id field.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptGroupInviteResponse(
    @SerialName("conversation_id") val conversationId: String,
)
