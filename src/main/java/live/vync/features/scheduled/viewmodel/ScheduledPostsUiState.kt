/*
 * Immutable screen state for scheduled posts: a loading flag, two post lists, and an optional
 * error.
 */
package live.vync.features.scheduled.viewmodel

import live.vync.features.scheduled.models.ScheduledPost

data class ScheduledPostsUiState(
    val isLoading: Boolean = false,
    val pending: List<ScheduledPost> = emptyList(),
    val recent: List<ScheduledPost> = emptyList(),
    val errorMessage: String? = null,
)
