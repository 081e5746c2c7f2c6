/*
 * Event carrying a rejection reason as text.
 */
package live.vync.features.wallet.billing

data class Rejected(val reason: String) : BillingEventListener
