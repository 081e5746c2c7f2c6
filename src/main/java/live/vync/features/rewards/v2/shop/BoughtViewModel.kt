/*
 * Loads the inventory into a ShopState flow when created and again on each load call. Each load
 * resets to EmptyState, then publishes Ready on success or Error on an ApiError2.
 */
package live.vync.features.rewards.v2.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.rewards.model.ItemCode
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.v2.RewardsV2Repository

@HiltViewModel
class BoughtViewModel @Inject constructor(
    private val repository: RewardsV2Repository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<ShopState>(ShopState.EmptyState)
    val uiState = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Resetting first means a reload shows EmptyState until the new result arrives.
        _uiState.value = ShopState.EmptyState
        viewModelScope.launch {
            // Ready drops UNKNOWN codes and keeps only the first item per rawCode, so two items
            // sharing rawCode "a" become one. Any other result leaves EmptyState.
            when (val result = repository.inventory()) {
                is NetworkSuccess -> _uiState.value = Ready(
                    items = result.data.items
                        .filter { it.code != ItemCode.UNKNOWN }
                        .distinctBy { it.rawCode }
                        .toCollection(ArrayList()),
                )
                is ApiError2 -> _uiState.value = ShopState.Error
                else -> Unit
            }
        }
    }
}
