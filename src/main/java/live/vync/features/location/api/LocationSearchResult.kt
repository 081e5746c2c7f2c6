package live.vync.features.location.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One place from the location search, or the device's own position (id "current_location"). */
@Serializable
data class LocationSearchResult(
    val id: String,
    @SerialName("place_id") val placeId: String? = null,
    val latitude: Double,
    val longitude: Double,
    val address: String = "",
    @SerialName("full_address") val fullAddress: String = "",
    val city: String? = null,
    val country: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val name: String = "",
    val region: String? = null,
)
