package live.vync.features.livestream.viewmodel

import timber.log.Timber
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.livestream.repository.LivestreamRepository
import javax.inject.Inject

@HiltViewModel
class TrendingRoomsViewModel @Inject constructor(
    private val repository: LivestreamRepository
) : ViewModel() {

    private val _rooms = MutableStateFlow<List<TrendingRoom>>(emptyList())
    val rooms: StateFlow<List<TrendingRoom>> = _rooms.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    suspend fun load(append: Boolean) {
        if (!append) {
            _isLoading.value = true
            _error.value = null
        }

        when (val result = repository.getTrendingRooms()) {
            is NetworkSuccess -> {
                val response = result.data
                val fetchedRooms = response.results.filter { it.isAnonymous != true }
                val merged = if (append) _rooms.value + fetchedRooms else fetchedRooms
                if (merged != _rooms.value) {
                    _rooms.value = merged
                }

                if (!append) {
                    Timber.tag(TAG).d("TrendingRooms API Response: totalResults=${response.results.size}, filteredRooms=${fetchedRooms.size}")
                    fetchedRooms.forEachIndexed { index, room ->
                        Timber.tag(HOME_TRENDING_TAG).d(
                            "TrendingRoom[$index]: roomId=${room.id}, streamId=${room.roomId}, " +
                            "type=${room.type}, format=${room.format}, isLive=${room.status}, " +
                            "isAnonymous=${room.isAnonymous}"
                        )
                    }
                }
            }
            is ApiError -> {
                if (!append) {
                    Timber.tag(TAG).w("TrendingRooms fetch failed: ${result.cause.message}")
                    // Only the first error is kept until the next fresh load clears it
                    _error.compareAndSet(null, result.message ?: "Failed to fetch trending rooms")
                }
            }
            is EmptyResult -> Unit
        }

        if (!append) {
            _isLoading.value = false
        }
    }

    private companion object {
        private const val TAG = "TrendingRoomsVM"
        private const val HOME_TRENDING_TAG = "HomeTrendingRoute"
    }

}
