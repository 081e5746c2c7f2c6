package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only gift_id is required; other absent fields take their defaults.
 */
@Serializable
data class OfferedGift(
    @SerialName("gift_id") val giftId: String,
    val name: String = "",
    val points: Int = 0,
    @SerialName("min_level") val minLevel: Int = 0,
    @SerialName("thumb_url") val thumbUrl: String? = null,
    /** The post's gift total this gift needs before it can be sent; null when it has no floor. */
    @SerialName("min_coins_required") val minCoinsRequired: Int? = null
)
