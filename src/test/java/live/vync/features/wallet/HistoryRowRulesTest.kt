/*
 * Builds ledger entries from one helper and checks how toHistoryRow signs coins by kind, keeps
 * diamonds and parses the time. It also checks that mergeDistinctById adds a later page's rows
 * only when their id is new, in first-seen order.
 */
package live.vync.features.wallet

import live.vync.features.wallet.api.TransactionDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the wallet history rests on: how a ledger entry is signed, and how pages are merged. */
class HistoryRowRulesTest {
    /**
     * The defaults are 10 coins, no diamonds and a valid ISO-8601 instant, so each test changes
     * only the field it checks.
     */
    private fun entry(id: String, kind: String, coins: Long = 10, diamonds: Long = 0, at: String = "2026-01-02T03:04:05Z") =
        TransactionDto(id = id, kind = kind, coins = coins, diamonds = diamonds, createdAt = at)

    @Test
    fun spendingAndRefundsTakeCoinsAwayWhilePurchasesAndConversionsAddThem() {
        assertEquals(10L, entry("1", "purchase").toHistoryRow().coins)
        assertEquals(-10L, entry("2", "gift").toHistoryRow().coins)
        assertEquals(-10L, entry("3", "refund").toHistoryRow().coins)
        assertEquals(10L, entry("4", "conversion").toHistoryRow().coins)
        // An unrecognised kind such as "bonus" becomes Other, and its coins read 0 rather than +10
        // or -10.
        val unknown = entry("5", "bonus").toHistoryRow()
        assertEquals(HistoryEntryType.Other, unknown.kind)
        assertEquals(0L, unknown.coins)
    }

    @Test
    fun onlyConversionsCarryDiamondsAndABadTimeLeavesTheRowWithoutOne() {
        // "yesterday" doesn't parse as an instant, so the row's time is null, but its 50 diamonds
        // are still kept.
        val conversion = entry("1", "conversion", diamonds = 50, at = "yesterday").toHistoryRow()
        assertEquals(50L, conversion.diamonds)
        assertNull(conversion.at)
        assertEquals(0L, entry("2", "purchase", diamonds = 50).toHistoryRow().diamonds)
    }

    @Test
    fun aLaterPageAddsOnlyRowsNotSeenBefore() {
        val first = listOf(entry("a", "purchase").toHistoryRow(), entry("b", "gift").toHistoryRow())
        // Row "b" repeats one from the first page and "c" appears twice, yet the merge yields a,
        // b, c once each.
        val next = arrayListOf(entry("b", "gift").toHistoryRow(), entry("c", "refund").toHistoryRow(), entry("c", "refund").toHistoryRow())
        assertEquals(listOf("a", "b", "c"), mergeDistinctById(first, next).map { it.id })
    }
}
