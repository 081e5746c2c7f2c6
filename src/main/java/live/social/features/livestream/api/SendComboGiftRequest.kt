package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for sending one batch of a combo gift.
 *
 * `side` and `receiver_ids` are optional and default to null.
 */
@Serializable
data class SendComboGiftRequest(
    @SerialName("gift_id") val giftId: String,
    @SerialName("combo_id") val comboId: String,
    @SerialName("batch_seq") val batchSeq: Int,
    val count: Int,
    val side: String? = null,
    @SerialName("receiver_ids") val receiverIds: List<String>? = null,
)
