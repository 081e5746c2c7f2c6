/*
 * Backs a location picker with one LocationSelectorState flow that two separate paths update.
 * Typed text goes through onSearchQueryChanged, which debounces it, queries LocationRepository and
 * writes the results or an error message into the state. The current-location path reads the last
 * device fix from LocationService and reverse-geocodes it on the IO dispatcher. It returns its
 * result through caller callbacks, and only its loading flag goes into the state. Both paths run
 * in viewModelScope, so they stop when the view model is cleared.
 */
package live.vync.features.location.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.location.api.LocationSearchResult
import live.vync.features.location.repository.LocationRepository
import live.vync.features.location.service.LocationService
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class LocationSelectorViewModel @Inject constructor(
    private val repository: LocationRepository,
    private val locationService: LocationService,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only view below.
     */
    private val _state = MutableStateFlow(LocationSelectorState())
    val state: StateFlow<LocationSelectorState> = _state.asStateFlow()

    /**
     * Holds the pending or running search so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Reads the device's current location, reverse-geocodes it into a readable
     * address and hands it back as a [LocationSearchResult].
     *
     * [onNoLocation] — called when we can't obtain coordinates or the lookup fails.
     * [onResult]     — called with the resolved [LocationSearchResult].
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(
        onNoLocation: () -> Unit,
        onResult: (LocationSearchResult) -> Unit
    ) {
        viewModelScope.launch {
            // The finally block clears this flag on every exit path, including the early return
            // when there is no fix.
            _state.update { it.copy(isLoadingCurrentLocation = true) }
            try {
                Timber.tag("LocationSelectorViewModel")
                ErrorReporter.debug()

                // A null fix means the device has no cached location. The callback runs and the
                // coroutine returns without emitting a result.
                val location = locationService.awaitLastLocation()

                if (location == null) {
                    onNoLocation()
                    return@launch
                }

                val geocoder = Geocoder(context, Locale.getDefault())
                // These defaults are emitted as they are if geocoding finds nothing or throws.
                var addressText = "Current Location"
                var locality: String? = null
                var countryName: String? = null
                var postalCode: String? = null
                try {
                    // Geocoder.getFromLocation blocks, so it runs off the main thread. Only the
                    // first match is requested.
                    val addresses = withContext(Dispatchers.IO) {
                        @Suppress("DEPRECATION")
                        if (Build.VERSION.SDK_INT >= 33) {
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        } else {
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        }
                    }
                    if (!addresses.isNullOrEmpty()) {
                        val addr = addresses[0]
                        // Builds a short label from the available fields and drops exact repeats.
                        // For example, locality "Paris", admin area "Île-de-France" and country
                        // "France" give "Paris, Île-de-France, France".
                        val parts = listOfNotNull(addr.locality, addr.adminArea, addr.countryName)
                            .distinct()
                        if (parts.isNotEmpty()) {
                            addressText = parts.joinToString(", ")
                        } else {
                            // If all three fields are null, the first full address line is used
                            // when there is one.
                            addr.getAddressLine(0)?.let { addressText = it }
                        }
                        locality = addr.locality
                        countryName = addr.countryName
                        postalCode = addr.postalCode
                    }
                } catch (e: Exception) {
                    // A geocoding failure is logged and swallowed, so the result still carries
                    // coordinates with the fallback label and null place fields.
                    Timber.tag("LocationSelectorViewModel")
                    ErrorReporter.warning()
                }

                // The fixed id "current_location" marks this entry apart from search results.
                // fullAddress holds the raw coordinates, for example "48.85, 2.35".
                onResult(
                    LocationSearchResult(
                        id = "current_location",
                        placeId = "current_location",
                        latitude = location.latitude,
                        longitude = location.longitude,
                        address = addressText,
                        fullAddress = "${location.latitude}, ${location.longitude}",
                        locality,
                        countryName,
                        postalCode
                    )
                )

            } catch (e: Exception) {
                // Any other failure, including an exception thrown from onResult, ends up here.
                onNoLocation()
            } finally {
                _state.update { it.copy(isLoadingCurrentLocation = false) }
            }
        }
    }

    fun onSearchQueryChanged(query: String) {
        _state.update { it.copy(searchQuery = query) }

        // Cancelling first means only the latest query can ever write results.
        searchJob?.cancel()

        if (query.isBlank()) {
            // isSearching is reset here because a cancelled job may have left it true.
            _state.update { it.copy(searchResults = emptyList(), isSearching = false) }
            return
        }

        Timber.tag("LocationSelectorViewModel")
        ErrorReporter.debug()

        searchJob = viewModelScope.launch {
            // If another keystroke arrives within 300 ms, this job is cancelled while it waits.
            // Typing "a" and then "ab" quickly sends only "ab".
            delay(300) // Debounce

            _state.update { it.copy(isSearching = true) }

            // The state only changes after the repository call returns.
            when (val result = repository.searchLocations(query)) {
                is NetworkSuccess -> {
                    _state.update {
                        it.copy(
                            searchResults = result.data,
                            isSearching = false,
                            error = null
                        )
                    }
                    Timber.tag("LocationSelectorViewModel")
                    result.data.size
                    ErrorReporter.debug()
                }

                is ApiError -> {
                    // The error message is stored and the old results are cleared, so the UI never
                    // shows stale matches next to an error.
                    _state.update {
                        Timber.tag("LocationSelectorViewModel")
                        ErrorReporter.warning()
                        it.copy(
                            searchResults = emptyList(),
                            isSearching = false,
                            error = result.message
                        )
                    }
                }

                else -> {
                    // Any other result type clears the results without setting an error.
                    _state.update {
                        it.copy(
                            searchResults = emptyList(),
                            isSearching = false,
                            error = null
                        )
                    }
                }
            }
        }
    }

}
