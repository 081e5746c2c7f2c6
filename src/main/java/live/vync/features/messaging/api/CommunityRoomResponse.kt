/*
 * Reply carrying a status string and a Conversation, both required when decoded with
 * kotlinx.serialization.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable
import live.social.features.messaging.models.Conversation

@Serializable
data class CommunityRoomResponse(
    val status: String,
    val conversation: Conversation
)
