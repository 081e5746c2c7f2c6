package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import live.social.features.home.models.FeedPoll

/**
 * Vote on a poll - sends vote to backend
 *
 * Restores the original poll state in every feed source if the vote fails.
 */
suspend fun FeedViewModel.votePoll(pollId: String, optionId: String, originalPoll: FeedPoll?, feedId: String) {

    Timber.tag("FeedViewModel")
    ErrorReporter.logStep()

    // Send vote to backend
    val success = feedRepository.votePoll(pollId, optionId)
    Timber.tag("FeedViewModel")
    ErrorReporter.logStep()


    // With no originalPoll there is nothing to restore, so a failed vote leaves the feeds as they
    // are.
    if (!success && originalPoll != null) {
        Timber.tag("FeedViewModel")
        ErrorReporter.logFailure()

        // Vote failed - restore original poll state
        updatePollInFeeds(feedId, "discover", originalPoll)
        updatePollInFeeds(feedId, "following", originalPoll)
        updatePollInFeeds(feedId, "hashtag", originalPoll)
        updatePollInFeeds(feedId, "search", originalPoll)
        updatePollInFeeds(feedId, "trending", originalPoll)
    }
}
