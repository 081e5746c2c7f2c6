package live.vync.features.wallet

import java.time.Instant

/** A row in the wallet history. */
data class HistoryRow(
    val id: String,
    val kind: HistoryEntryType,
    val coins: Long,
    val diamonds: Long,
    val at: Instant?,
)
