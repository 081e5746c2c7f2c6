package live.vync.core.translation

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall

/**
 * Wraps [TranslationApi] with an in-memory cache keyed by
 * (text, targetLanguage).
 *
 * Repeat calls for the same (text, target) return the cached
 * [TranslateResponse] without a second network request.
 */
@Singleton
class TranslationRepository @Inject constructor(
    private val api: TranslationApi,
) {

    /** In-memory translation cache (text+target → response). */
    private val cache = TranslationCache(this)

    /**
     * Translates [text] into [targetLanguage].
     *
     * Returns the cached response if an identical request was made earlier.
     * Otherwise calls the translation API and caches a successful result.
     */
    suspend fun translate(
        text: String,
        targetLanguage: String,
    ): BaseResult<TranslateResponse> {
        // Targets are keyed separately, so the same text translated into "he" and "en" gives two
        // entries.
        val key = text to targetLanguage
        // The lock is released before the network call, so a pending request never blocks other
        // callers.
        synchronized(cache) { cache[key] }?.let { return NetworkSuccess(it as TranslateResponse) }

        val result = safeApiCall {
            api.translate(TranslateRequest(text, targetLanguage))
        }

        // Only successes are stored, so a failed request is retried on the next call.
        if (result is NetworkSuccess) {
            synchronized(cache) { cache.put(key, result.data) }
        }
        return result
    }

    private companion object
}
