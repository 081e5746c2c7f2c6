/*
 * Translates one feed's text and stores the result in the per-feed state map under feedId.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkResult
import live.vync.features.home.viewmodel.FeedItemState

/**
 * Body of the coroutine launched by UserProfileViewModel.translateFeed.
 */
private suspend fun UserProfileViewModel.translateFeed(
    feedId: String,
    text: String,
    targetLanguage: String
) {
    when (val response = feedRepository.translateText(text, targetLanguage)) {
        is NetworkResult.Success -> {
            val translated = response.data.translatedText
            val state = FeedItemState(translated)
            updateFeedStates { it + (feedId to state) }
        }

        is NetworkResult.ApiError -> {
            // A failed translation still stores a state with null text, replacing any earlier
            // entry for that feedId; any other result leaves the map unchanged.
            val state = FeedItemState(null)
            updateFeedStates { it + (feedId to state) }
        }

        else -> Unit
    }
}
