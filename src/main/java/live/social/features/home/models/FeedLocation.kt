package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Location attached to a feed item.
 */
@Immutable
@Serializable
data class FeedLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val country: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
)
