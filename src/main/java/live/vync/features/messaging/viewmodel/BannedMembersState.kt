/*
 * Screen state for banned members, starting as loading with no items, no error and nothing
 * retryable.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.ConversationBan

data class BannedMembersState(
    val isLoading: Boolean = true,
    val items: List<ConversationBan> = emptyList(),
    val errorRes: Int? = null,
    val isActionInProgress: Boolean = false,
    val canRetry: Boolean = false,
)
