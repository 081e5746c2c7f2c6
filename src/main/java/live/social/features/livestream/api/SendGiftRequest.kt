/*
 * Request body for sending a gift, serialized with kotlinx.serialization under snake_case JSON
 * keys.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only giftId is required; the other three fields default to null.
 */
@Serializable
data class SendGiftRequest(
    @SerialName("gift_id") val giftId: String,
    @SerialName("idempotency_key") val idempotencyKey: String? = null,
    @SerialName("side") val side: String? = null,
    @SerialName("receiver_ids") val receiverIds: List<String>? = null,
)
