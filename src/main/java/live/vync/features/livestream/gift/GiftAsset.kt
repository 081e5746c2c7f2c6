package live.vync.features.livestream.gift

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a downloadable gift animation asset.
 */
@Serializable
data class GiftAsset(
    @SerialName("gift_id") val giftId: String,
    val name: String = "",
    val category: String = "",
    val points: Int = 0,
    @SerialName("asset_version") val assetVersion: Int = 1,
    /** URL of the gift asset */
    val url: String,
    /** MD5 checksum */
    val md5: String,
    /** File size in bytes */
    val bytes: Long = 0,
    /** URL to the gift thumbnail image */
    @SerialName("thumb_url") val thumbUrl: String? = null,
    /** Animation duration in milliseconds */
    @SerialName("duration_ms") val durationMs: Long = 0,
    /** Animation width */
    val width: Int = 0,
    /** Animation height */
    val height: Int = 0,
    /** Minimum level */
    @SerialName("min_level") val minLevel: Int? = null,
    /** Position in the picker; lower sorts first. */
    @SerialName("sort_order") val sortOrder: Int = 0,
)
