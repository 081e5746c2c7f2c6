/*
 * Translates a feed's text through feedRepository and writes the result into that feed's
 * translation in five named sources. On NetworkSuccess the translated text is set for discover,
 * following, hashtag, search and trending. On ApiError2 the translation is set to null in the same
 * five sources. Any other result type leaves every source unchanged.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import retrofit2.HttpException

/**
 * Translate feed content
 * Updates the translation in every feed source
 */
suspend fun FeedViewModel.translateFeed(feedId: String, content: String, targetLanguage: String) {
    val result = feedRepository.translateText(content, targetLanguage)
    if (result is NetworkSuccess) {
        val translation = result.value.translatedText
        
        // Update translation in every feed source
        setFeedTranslation(feedId, "discover", translation, false)
        setFeedTranslation(feedId, "following", translation, false)
        setFeedTranslation(feedId, "hashtag", translation, false)
        setFeedTranslation(feedId, "search", translation, false)
        setFeedTranslation(feedId, "trending", translation, false)
    } else if (result is ApiError2) {
        val error = result.cause
        // Only HTTP failures reach ErrorReporter.logFailure, but any other ApiError2 cause still
        // clears the translation below.
        if (error is HttpException) {
            Timber.tag("FeedViewModel")
            error.code()
            ErrorReporter.logFailure()
        }

        // On failure, clear translation
        setFeedTranslation(feedId, "discover", null, false)
        setFeedTranslation(feedId, "following", null, false)
        setFeedTranslation(feedId, "hashtag", null, false)
        setFeedTranslation(feedId, "search", null, false)
        setFeedTranslation(feedId, "trending", null, false)
    }
}
