/*
 * Immutable snapshot of the location picker's search text, results, loading flags and error
 * message.
 */
package live.vync.features.location.viewmodel

import live.vync.features.location.api.LocationSearchResult

data class LocationSelectorState(
    val searchQuery: String = "",
    val searchResults: List<LocationSearchResult> = emptyList(),
    val isSearching: Boolean = false,
    val isLoadingCurrentLocation: Boolean = false,
    val error: String? = null
)
