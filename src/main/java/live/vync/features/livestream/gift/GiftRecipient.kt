package live.vync.features.livestream.gift

// ─── Recipient models ─── //

data class GiftRecipient(
    val userId: String,
    val name: String,
    val avatarUrl: String?,
    val isHost: Boolean,
)
