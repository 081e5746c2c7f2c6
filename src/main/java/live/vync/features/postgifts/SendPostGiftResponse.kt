/*
 * Server reply to a gift send. Fields missing from the JSON default to zero for the coin counts
 * and to null for the balance and the gifter.
 */
package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendPostGiftResponse(
    @SerialName("gift_coins")
    val giftCoins: Int = 0,
    @SerialName("coins_balance")
    val coinsBalance: Int? = null,
    @SerialName("coins_spent")
    val coinsSpent: Int = 0,
    val gifter: GifterStanding? = null,
)
