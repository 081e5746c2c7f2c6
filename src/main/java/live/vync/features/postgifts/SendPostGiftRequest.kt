/*
 * Request body for gifting a post, serialized with snake_case keys.
 */
package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendPostGiftRequest(
    @SerialName("gift_id")
    val giftId: String,
    @SerialName("idempotency_key")
    val idempotencyKey: String,
)
