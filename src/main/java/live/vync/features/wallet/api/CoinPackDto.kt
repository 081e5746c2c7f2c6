/*
 * Decodes one coin pack from snake_case JSON via kotlinx.serialization.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing bonus_coins becomes 0; total_coins must be present and is not computed from coins.
 */
@Serializable
data class CoinPackDto(
    @SerialName("product_id") val productId: String,
    val coins: Long,
    @SerialName("bonus_coins") val bonusCoins: Long = 0,
    @SerialName("total_coins") val totalCoins: Long,
    @SerialName("price_label") val priceLabel: String = "",
)
