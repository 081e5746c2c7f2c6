package live.social.features.rewards.models

import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * LLLL is the standalone month name, suited to a heading like "March 2026".
 */
private val MONTH_YEAR_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("LLLL yyyy")
private val SHORT_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")

/** Pure domain → view-model conversion.
 *  No date parsing, no formatted strings — those are the caller's concern. */
fun classifyMyBoost(item: UserRewardInventoryDto): MyBoostRow? {
    return when (item.kind) {
        "applied_cosmetic", "active_boost", "displayed_badge" -> MyBoostRow(
            item          = item,
            section       = MyBoostSection.ACTIVE_NOW,
            pill          = MyBoostPill.ACTIVE
        )
        "ready_cosmetic" -> MyBoostRow(
            item          = item,
            section       = MyBoostSection.AVAILABLE,
            pill          = MyBoostPill.READY
        )
        "scheduled_boost" -> MyBoostRow(
            item          = item,
            section       = MyBoostSection.AVAILABLE,
            pill          = MyBoostPill.SCHEDULED
        )
        else -> null // cancelled_boost, unapplied_cosmetic, hidden_badge and unknown kinds
    }
}

/**
 * Formats an ISO 8601 timestamp to a medium date string, e.g. "Mar 15, 2026".
 * Returns an empty string if parsing fails.
 */
fun formatShortDate(isoTimestamp: String): String {
    return try {
        // Zone and locale are read on every call, so device setting changes show in the next
        // result.
        Instant.parse(isoTimestamp)
            .atZone(ZoneId.systemDefault())
            .format(SHORT_DATE_FORMAT.withLocale(Locale.getDefault()))
    } catch (e: Exception) {
        ""
    }
}

/**
 * Groups history rows by month label (e.g. "March 2026"), sorted newest-first.
 *
 * Groups are sorted by the newest `purchasedAt` timestamp contained in each group,
 * not by the label string.
 */
fun groupHistoryByMonth(
    items: List<UserRewardInventoryDto>,
): List<Pair<String, List<UserRewardInventoryDto>>> {
    // Groups sort by comparing raw ISO strings, which matches time order only while every
    // timestamp shares one format and offset. Groups are never empty, so the orEmpty fallback
    // never applies.
    return items
        .groupBy { historyMonthLabel(it.purchasedAt) }
        .toList()
        .sortedByDescending { (_, entries) -> entries.maxOfOrNull { it.purchasedAt }.orEmpty() }
}

/** Returns the "LLLL yyyy" month label used for grouping, e.g. "March 2026". */
fun historyMonthLabel(isoTimestamp: String): String {
    // Any unparseable timestamp yields an empty label, so all such rows share one group.
    return try {
        val instant   = Instant.parse(isoTimestamp)
        val yearMonth = YearMonth.from(instant.atZone(ZoneId.systemDefault()))
        yearMonth.format(MONTH_YEAR_FORMAT.withLocale(Locale.getDefault()))
    } catch (e: Exception) {
        ""
    }
}

/** True for cancelled boosts, hidden badges and unapplied cosmetics. */
fun UserRewardInventoryDto.isCancelledOrInactive(): Boolean =
    kind == "cancelled_boost" || kind == "unapplied_cosmetic" || kind == "hidden_badge"

/** One month of redemption history: its label and its rows, as [groupHistoryByMonth] gives them. */
typealias HistoryMonthSection = Pair<String, List<UserRewardInventoryDto>>
