/*
 * Requests one batch of 10 video-feed clips for a home rail and publishes through a StateFlow only
 * those whose thumbnailUrl is non-null. A failed request is logged and reported, and it lets
 * loadOnce try again.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.Feed
import live.vync.features.video.repository.VideoFeedRepository
import live.vync.features.video.repository.VideoFeedResponse
import thumbnails.thumbnailUrl

@HiltViewModel
class HomeClipsRailViewModel @Inject constructor(
    private val repository: VideoFeedRepository
) : ViewModel() {

    private val clipsState = MutableStateFlow<List<Feed>>(emptyList())
    val clips: StateFlow<List<Feed>> = clipsState.asStateFlow()

    private var hasLoaded = false

    fun loadOnce() {
        if (hasLoaded) return
        // Set before launching, so calls made while the request is still running return early
        // instead of starting another.
        hasLoaded = true
        // On an empty result the clips stay as they were and hasLoaded stays true, so later calls
        // do nothing.
        viewModelScope.launch {
            when (val result = repository.getVideoFeed(limit = 10)) {
                is NetworkSuccess<VideoFeedResponse> -> {
                    clipsState.value = result.data.videos.filter { it.thumbnailUrl() != null }
                }
                is ApiError2 -> {
                    Timber.tag("HomeClipsRail").e("Video feed request failed: %s", result)
                    ErrorReporter.fromApiError()
                    // Allow a later retry after a failed load
                    hasLoaded = false
                }
                is EmptyResult -> Unit
            }
        }
    }

    private companion object
}
