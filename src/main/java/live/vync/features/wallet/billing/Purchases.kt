/*
 * Carries a batch of purchases pushed through the purchaseUpdates channel.
 */
package live.vync.features.wallet.billing

data class Purchases(val purchases: ArrayList<PlayPurchase>) : BillingCallbacks
