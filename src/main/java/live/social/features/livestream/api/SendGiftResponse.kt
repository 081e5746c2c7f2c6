package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress

/**
 * Backend reply after a gift send.
 *
 * Every field is optional in the payload; absent values fall back to the defaults below.
 */
@Serializable
data class SendGiftResponse(
    @SerialName("event_id") val eventId: String = "",
    @SerialName("gift_id") val giftId: String = "",
    @SerialName("asset_version") val assetVersion: Int = 1,
    @SerialName("duration_ms") val durationMs: Long = 0L,
    @SerialName("coins_balance") val coinsBalance: Long? = null,
    val receivers: List<String>? = null,
    val skipped: List<String>? = null,
    @SerialName("coins_spent") val coinsSpent: Long? = null,
    val gifter: GifterProgress? = null,
    @SerialName("leveled_up") val leveledUp: GifterLevelUp? = null,
)
