/*
 * Wraps a rejection reason as a wallet banner, printed as Rejected(reason=...).
 */
package live.vync.features.wallet

data class RejectedBanner(val reason: String) : WalletBanner {
    override fun toString(): String = "Rejected(reason=$reason)"
}
