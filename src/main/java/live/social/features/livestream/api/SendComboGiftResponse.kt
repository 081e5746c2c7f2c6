/*
 * Models the JSON reply to a combo gift send, decoded with kotlinx.serialization into one
 * immutable data class that carries identifiers, a coin balance, receivers and skips, coins spent
 * and gifter progress.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress

/**
 * Only event_id, combo_id and batch_seq have no default, so decoding fails if any of them is
 * missing; every other key may be absent and then decodes to null, so callers must handle a
 * partial result.
 */
@Serializable
data class SendComboGiftResponse(
    @SerialName("event_id") val eventId: String,
    @SerialName("combo_id") val comboId: String,
    @SerialName("batch_seq") val batchSeq: Int,
    @SerialName("total") val total: Int? = null,

    // Wallet snapshot
    @SerialName("coins_balance") val coinsBalance: Long? = null,

    // Batch result
    @SerialName("receivers") val receivers: List<String>? = null,
    @SerialName("skipped") val skipped: List<String>? = null,

    @SerialName("coins_spent") val coinsSpent: Long? = null,

    // Gamification
    @SerialName("gifter") val gifter: GifterProgress? = null,
    @SerialName("leveled_up") val leveledUp: GifterLevelUp? = null
)
