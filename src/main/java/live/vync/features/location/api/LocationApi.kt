package live.vync.features.location.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Place search for the location picker; lat and lng, when given, bias results near the user. */
interface LocationApi {
    @GET("locations/search/")
    suspend fun searchLocations(
        @Query("q") query: String,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): Response<LocationSearchResponse>
}
