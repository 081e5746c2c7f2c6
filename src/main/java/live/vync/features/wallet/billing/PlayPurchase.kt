/*
 * One product from a purchase, with its token and purchase state.
 */
package live.vync.features.wallet.billing

data class PlayPurchase(
    val productId: String,
    val token: String,
    val state: PurchaseState,
)
