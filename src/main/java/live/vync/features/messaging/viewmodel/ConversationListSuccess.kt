/*
 * Success state of the conversation list: loaded conversations with their paging cursor, optional
 * search results, refresh and load-more flags, and the id of the user they belong to.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Conversation

internal data class ConversationListSuccess(
    val conversations: List<Conversation>,
    val searchResults: List<Conversation> = emptyList(),
    val isSearching: Boolean = false,
    val hasMore: Boolean,
    val nextCursor: String?,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val currentUserId: String
) : ConversationListState() {
    /**
     * Prints every field under the short name Success.
     */
    override fun toString(): String =
        "Success(conversations=$conversations, searchResults=$searchResults, isSearching=$isSearching, " +
            "hasMore=$hasMore, nextCursor=$nextCursor, isRefreshing=$isRefreshing, " +
            "isLoadingMore=$isLoadingMore, currentUserId=$currentUserId)"
}
