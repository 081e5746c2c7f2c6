/*
 * Builds the rewards catalog screen from two loads started at creation: the catalog flow and a
 * single balance request. Catalog results set the load state and the cached raw item list, and the
 * balance result sets the points count. visibleItems combines the raw items, points, filter chip
 * and query, so a change to any of the four recomputes the shown rows and their lock reasons
 * without a network call. After five seconds with no observer the combine stops, and it restarts
 * from the latest values when observed again.
 */
package live.vync.features.rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.social.features.rewards.models.CatalogFilterChip
import live.social.features.rewards.models.RewardItemDto
import live.vync.features.rewards.repository.RewardsRepository

/**
 * Loads the rewards catalog + the user's balance, and applies the selected filter
 * chip + the search query client-side over the in-memory list.
 */
@HiltViewModel
class RedeemCatalogViewModel @Inject constructor(
    private val repository: RewardsRepository,
) : ViewModel() {

    private val _catalogState = MutableStateFlow<RedeemUiState>(RedeemUiStateLoading)
    val catalog: StateFlow<RedeemUiState> = _catalogState.asStateFlow()

    /**
     * Stays 0 until the balance call succeeds, and a failed call leaves it at 0. Until then every
     * item that costs more than 0 points is marked as not enough points.
     */
    private val _points = MutableStateFlow(0)
    val points: StateFlow<Int> = _points.asStateFlow()

    private val _filter = MutableStateFlow(CatalogFilterChip.ALL)
    val filter: StateFlow<CatalogFilterChip> = _filter.asStateFlow()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    /** Raw, unfiltered items cached so filter/search is purely client-side. */
    private val rawItems = MutableStateFlow<List<RewardItemDto>>(emptyList())

    /**
     * The query is trimmed, so " hat " matches any name containing "hat" in any case, and an
     * all-space query keeps every item. An item with no category passes only the ALL chip, while
     * for other items the chip's matches decides.
     */
    val visibleItems: StateFlow<List<CatalogRowItem>> =
        combine(rawItems, _points, _filter, _query) { items, points, filter, query ->
            val needle = query.trim()
            items
                .filter { item ->
                    (item.category?.let(filter::matches) ?: (filter == CatalogFilterChip.ALL)) &&
                        (needle.isEmpty() || item.name.contains(needle, ignoreCase = true))
                }
                .map { item ->
                    CatalogRowItem(
                        item = item,
                        lockReason = when {
                            // The checks run in this order. An unavailable item the user also owns
                            // shows UNAVAILABLE, and an owned item shows ALREADY_OWNED even if it
                            // costs more than the balance.
                            !item.isAvailable -> RewardTierInfo.UNAVAILABLE
                            item.userOwns -> RewardTierInfo.ALREADY_OWNED
                            // Equal cost is not locked: a balance of 100 can take a 100-point
                            // item.
                            item.pointsCost > points -> RewardTierInfo.NOT_ENOUGH_POINTS
                            else -> null
                        },
                    )
                }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        load()
    }

    /** The catalog's filter chips pick [chip]; the list is filtered again in [visibleItems]. */
    fun selectFilter(chip: CatalogFilterChip) {
        _filter.value = chip
    }

    /** The catalog's search bar typed [text]. */
    fun search(text: String) {
        _query.value = text
    }

    private fun load() {
        viewModelScope.launch {
            repository.getCatalogFlow().collect { result ->
                when (result) {
                    is NetworkSuccess -> {
                        val items = result.data
                        // Set even when the list is empty, so an empty result clears rows left
                        // over from an earlier one.
                        rawItems.value = items
                        _catalogState.value = if (items.isEmpty()) RedeemUiState.Empty
                        else RedeemUiState.Success
                    }
                    is NetworkError -> {
                        // A 408 or status 0 becomes the retryable state, falling back to "Timed
                        // out" when no message is given; any other status becomes a plain error.
                        _catalogState.value = if (result.httpStatus == 408 || result.httpStatus == 0)
                            RedeemUiState.Retry(result.message ?: "Timed out")
                        else RedeemUiState.Error(result.message ?: "Something went wrong")
                    }
                    else -> Unit
                }
            }
        }
        // Runs in its own coroutine next to the catalog collection, so a slow or failed balance
        // call does not hold up the catalog.
        viewModelScope.launch {
            val result = repository.getRewardsBalance()
            if (result is NetworkSuccess) _points.value = result.data.availablePoints
        }
    }
}
