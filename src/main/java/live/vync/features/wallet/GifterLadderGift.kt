/*
 * Serializable gift record; JSON key gift_id maps to giftId, and absent fields decode as empty
 * strings.
 */
package live.vync.features.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GifterLadderGift(
    @SerialName("gift_id") val giftId: String = "",
    val name: String = "",
)
