/*
 * Holds one immutable snapshot of a polls screen: the poll list, loading and creation flags, any
 * failure and send restriction, and the dismissed banner ids that findActivePoll uses to skip
 * polls.
 */
package live.vync.features.messaging.polls

import live.social.features.messaging.models.Poll
import live.social.features.messaging.models.SendRestriction

/**
 * The defaults describe an empty screen that has not loaded yet, with no user, failure or
 * restriction.
 */
data class PollsUiState(
    val polls: List<Poll> = emptyList(),
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false,
    val isCreating: Boolean = false,
    val createdPollId: String? = null,
    val currentUserId: String? = null,
    val failure: PollError? = null,
    val restriction: SendRestriction? = null,
    val failureFromLoad: Boolean = false,
    val staleNotice: Boolean = false,
    val dismissedBannerIds: Set<String> = emptySet(),
) {
    // First poll that is still open and whose banner has not been dismissed.
    fun findActivePoll(): Poll? = polls.firstOrNull { !it.isClosed && it.id !in dismissedBannerIds }

    /**
     * Lists every constructor property by hand, so a new field must also be added here to appear
     * in this text.
     */
    override fun toString(): String =
        "UiState(polls=$polls, isLoading=$isLoading, hasLoaded=$hasLoaded, isCreating=$isCreating, " +
            "createdPollId=$createdPollId, currentUserId=$currentUserId, failure=$failure, " +
            "restriction=$restriction, failureFromLoad=$failureFromLoad, staleNotice=$staleNotice, " +
            "dismissedBannerIds=$dismissedBannerIds)"
}
