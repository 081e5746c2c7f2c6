/*
 * Loaded page of conversations with its paging cursor and refresh flag, declared as a
 * ReactionState variant whose toString labels it Loaded.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Conversation

internal data class ConversationsLoadedState(
    val conversations: List<Conversation>,
    val hasMore: Boolean,
    val nextCursor: String?,
    val isRefreshing: Boolean
) : ReactionState() {
    override fun toString(): String =
        "Loaded(conversations=$conversations, hasMore=$hasMore, nextCursor=$nextCursor, isRefreshing=$isRefreshing)"
}
