/*
 * Message requests state, starting as loading with no items and a server count of 0.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Conversation

data class MessageRequestsState(
    val items: List<Conversation> = emptyList(),
    val isLoading: Boolean = true,
    val loadFailed: Boolean = false,
    /** Count reported by the server. */
    val serverCount: Int = 0
)
