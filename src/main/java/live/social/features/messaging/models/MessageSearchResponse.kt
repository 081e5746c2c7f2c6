package live.social.features.messaging.models

import kotlinx.serialization.Serializable

/**
 * The messages that match a search; a missing "messages" field decodes as an empty list.
 */
@Serializable
data class MessageSearchResponse(val messages: List<Message> = emptyList())
