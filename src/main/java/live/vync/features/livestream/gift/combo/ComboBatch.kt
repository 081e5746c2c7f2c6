/*
 * Holds one numbered batch of a gift combo, with its count and optional receivers.
 */
package live.vync.features.livestream.gift.combo

data class ComboBatch(
    val giftId: String,
    val comboId: String,
    val batchSeq: Int,
    val count: Int,
    val side: String?,
    val receiverIds: List<String>?,
)
