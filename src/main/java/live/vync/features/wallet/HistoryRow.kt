package live.vync.features.wallet

import java.time.Instant
import java.time.OffsetDateTime
import live.vync.features.wallet.api.TransactionDto

/** A row in the wallet history. */
data class HistoryRow(
    val id: String,
    val kind: HistoryEntryType,
    val coins: Long,
    val diamonds: Long,
    val at: Instant?,
)

/** Kind of a wallet history entry; [toHistoryRow] signs the coins by its declaration order. */
enum class HistoryEntryType { Purchase, GiftSent, Refund, Adjustment, Conversion, Other }

fun mergeDistinctById(
    local: List<HistoryRow>,
    remote: ArrayList<HistoryRow>
): List<HistoryRow> {
    val seen = local.mapTo(HashSet()) { it.id }
    // seen.add returns false for ids already present. This drops remote rows that repeat a local
    // id or an earlier remote id, and local order comes first.
    return local + remote.filter { seen.add(it.id) }
}

fun TransactionDto.toHistoryRow(): HistoryRow {
    val type = when (kind) {
        "refund" -> HistoryEntryType.Refund
        "gift" -> HistoryEntryType.GiftSent
        "purchase" -> HistoryEntryType.Purchase
        "adjustment" -> HistoryEntryType.Adjustment
        "conversion" -> HistoryEntryType.Conversion
        else -> HistoryEntryType.Other
    }
    // Signed coin amount for the entry type, keyed by declaration order.
    val coinDelta = when (type.ordinal) {
        0 -> coins
        1, 2 -> -coins
        3 -> coins
        4 -> coins
        5 -> 0L
        else -> throw NoWhenBranchMatchedException()
    }
    val diamondDelta = if (type == HistoryEntryType.Conversion) diamonds else 0L
    // An unparseable or null createdAt yields a null instant instead of failing the whole row.
    val createdAtInstant = runCatching { OffsetDateTime.parse(createdAt).toInstant() }.getOrNull()
    return HistoryRow(id, type, coinDelta, diamondDelta, createdAtInstant)
}
