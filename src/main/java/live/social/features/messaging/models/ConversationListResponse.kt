/*
 * Holds one page of conversations together with its pagination details.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable
data class ConversationListResponse(
    val conversations: List<Conversation>,
    val pagination: ListPagination
)
