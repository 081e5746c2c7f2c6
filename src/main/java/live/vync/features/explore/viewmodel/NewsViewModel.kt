package live.vync.features.explore.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiSuccess
import live.vync.features.explore.models.NewsArticle
import live.vync.features.explore.repository.NewsLocale
import live.vync.features.explore.repository.NewsRepository

/**
 * Drives the News carousel. This VM keeps its own [StateFlow] of articles,
 * hydrated from `NewsRepository.getCachedNews()` for instant first paint,
 * then refreshed in the background when the caller invokes [loadIfNeeded].
 *
 * The first call wins: a second invocation short-circuits so repeated calls
 * don't fire duplicate network calls.
 */
@HiltViewModel
class NewsViewModel
    @Inject
    constructor(
        private val repository: NewsRepository,
    ) : ViewModel() {
        // The cache is read once, at construction. With no cache the list starts empty.
        private val _articles = MutableStateFlow<List<NewsArticle>>(
            repository.cachedNews?.articles ?: emptyList(),
        )
        val articlesFlow: StateFlow<List<NewsArticle>> = _articles.asStateFlow()

        private var loadStarted = false

        /**
         * Kick off a fresh fetch for the device's locale IF one hasn't
         * started yet. A failed fetch allows the next call to retry.
         */
        fun loadIfNeeded() {
            // The flag is set before the coroutine starts, so a second call made before the fetch
            // ends returns here.
            if (loadStarted) return
            loadStarted = true
            // The locale is read when the call is made, not inside the coroutine.
            val locale = NewsLocale.fromDevice()
            val country = locale.country
            val language = locale.language
            viewModelScope.launch {
                // Any non-success, including ApiEmpty, clears loadStarted so the next call
                // retries. The list keeps its previous value.
                when (val result = repository.getNews(city = null, country = country, language = language)) {
                    is ApiSuccess -> {
                        _articles.value = result.data.articles
                    }
                    else -> {
                        // Silent: the carousel will just be empty until the next attempt.
                        loadStarted = false
                    }
                }
            }
        }
    }
