package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.ModerationLogEntry

/**
 * UI state for the moderation log.
 */
data class ModerationLogState(
    val isLoading: Boolean = true,
    val items: List<ModerationLogEntry> = emptyList(),
    /** Cursor for the next page, if any. */
    val nextCursor: String? = null,
    val isLoadingMore: Boolean = false,
    /** true when a load-more attempt failed */
    val loadMoreFailed: Boolean = false,
    val errorRes: Int? = null,
    val canRetry: Boolean = false,
)
