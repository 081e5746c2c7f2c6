/*
 * Describes one recent gift entry decoded with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty strings, zero or null.
 */
@Serializable
data class RecentGiftDto(
    val id: String = "",
    val direction: String = "",
    @SerialName("gift_id") val giftId: String = "",
    @SerialName("gift_name") val giftName: String = "",
    val coins: Long = 0,
    val diamonds: Long = 0,
    @SerialName("created_at") val createdAt: String = "",
    val user: GiftingUserDto? = null,
)
