/*
 * Decoded offered-gifts payload; a missing list becomes empty and a missing coins_balance stays
 * null.
 */
package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferedGiftsResponse(
    val gifts: List<OfferedGift> = emptyList(),
    @SerialName("coins_balance") val coinsBalance: Int? = null
)
