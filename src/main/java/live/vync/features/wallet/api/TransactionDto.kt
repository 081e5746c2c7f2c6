/*
 * Serializable wallet transaction record: decoding requires id, kind and created_at, while coins,
 * diamonds and gift_id take defaults when absent.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionDto(
    val id: String,
    val kind: String,
    val coins: Long = 0,
    val diamonds: Long = 0,
    @SerialName("gift_id") val giftId: String = "",
    @SerialName("created_at") val createdAt: String,
)
