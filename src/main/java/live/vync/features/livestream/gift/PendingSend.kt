package live.vync.features.livestream.gift

/** Payload of a gift send; reused while the same gift is sent again so the idempotency key stays stable. */
internal data class PendingSend(
    val giftId: String,
    val idempotencyKey: String,
    val side: String?,
    val receiverIds: List<String>?,
)
