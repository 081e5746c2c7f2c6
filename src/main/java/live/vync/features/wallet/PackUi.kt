package live.vync.features.wallet

/** A single coin pack as shown in the coin wallet. */
data class PackUi(
    val productId: String,
    val totalCoins: Long,
    val bonusCoins: Long,
    val price: String,
    val purchasable: Boolean,
)
