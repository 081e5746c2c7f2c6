/*
 * Requests a translation of a feed's text and stores it on that feed. An API error clears the
 * translation and its flag, and any other result leaves the feed unchanged.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkResult

private suspend fun ProfileViewModel.translateFeed(
    text: String,
    targetLang: String,
    feedId: String,
) {
    when (val result = feedRepository.translateText(text, targetLang)) {
        is NetworkResult.Success -> {
            updateFeeds(
                postId = feedId,
                updater = { it.copy(translatedContent = result.data.translatedText, isTranslated = true) }
            )
        }
        is NetworkResult.ApiError -> {
            updateFeeds(
                postId = feedId,
                updater = { it.copy(translatedContent = null, isTranslated = false) }
            )
        }
        else -> {}
    }
}
