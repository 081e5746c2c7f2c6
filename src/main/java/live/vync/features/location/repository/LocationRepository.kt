/*
 * Runs location searches through LocationApi and hands callers only the results list, wrapped in
 * the same network result types. RetrofitCalls.safeApiCall runs the request and sorts the outcome
 * into success, error or empty, and each case is then rebuilt.
 */
package live.vync.features.location.repository

import javax.inject.Inject
import javax.inject.Singleton

import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.location.api.LocationApi

@Singleton
class LocationRepository @Inject constructor(
    private val locationApi: LocationApi
) {
    // Unwraps a successful response to its results list; errors keep only their first field.
    suspend fun searchLocations(
        query: String,
        lat: Double? = null,
        lng: Double? = null
    ) = when (val result = RetrofitCalls.safeApiCall {
        // lat and lng default to null, so callers may search without a position.
        locationApi.searchLocations(query, lat, lng)
    }) {
        is NetworkSuccess -> NetworkSuccess(result.data.results)
        is ApiError2 -> ApiError2(result.cause)
        is EmptyResult -> EmptyResult
    }
}
