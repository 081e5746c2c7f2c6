/*
 * Holds one gift entry decoded from JSON, with its snake_case keys mapped onto the Kotlin property
 * names.
 */
package live.vync.features.livestream.gift

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires gift_id, name, category and points; a missing thumb_url or min_level becomes
 * null, and a missing sort_order becomes 0.
 */
@Serializable
data class ComboGiftDto(
    @SerialName("gift_id") val giftId: String,
    val name: String,
    val category: String,
    val points: Int,
    @SerialName("thumb_url") val thumbUrl: String? = null,
    @SerialName("min_level") val minLevel: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0
)
