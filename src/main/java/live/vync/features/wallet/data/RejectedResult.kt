/*
 * Carries a rejection reason as a WalletCache value, printed as Rejected(reason=...).
 */
package live.vync.features.wallet.data

internal data class RejectedResult(val reason: String) : WalletCache {
    override fun toString(): String = "Rejected(reason=$reason)"
}
