package live.vync.features.wallet.api

import kotlinx.serialization.Serializable

/**
 * One page of the wallet transaction ledger.
 */
@Serializable
data class TransactionPage(
    val count: Int = 0,
    val next: String? = null,
    val results: List<TransactionDto> = emptyList(),
)
