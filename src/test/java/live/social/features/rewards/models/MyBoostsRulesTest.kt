/*
 * Tests classifyMyBoost, HistoryFilterChip matching and groupHistoryByMonth on inventory rows
 * built by row. Those rows differ only in kind, item type and purchase time.
 */
package live.social.features.rewards.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The My Boosts and history rules: how inventory rows are sectioned, filtered and grouped. */
class MyBoostsRulesTest {

    /**
     * The id is derived from kind, so row(null) gets the id r-null. Item type and purchase time
     * have defaults.
     */
    private fun row(kind: String?, type: String = "boost", purchasedAt: String = "2026-03-15T10:00:00Z") =
        UserRewardInventoryDto(id = "r-$kind", rewardItemId = "item", rewardItemType = type, purchasedAt = purchasedAt, kind = kind)

    @Test
    fun activeReadyAndScheduledRowsLandInTheirSectionsAndTheRestAreDropped() {
        val active = classifyMyBoost(row("active_boost"))!!
        assertEquals(MyBoostSection.ACTIVE_NOW, active.section)
        assertEquals(MyBoostPill.ACTIVE, active.pill)
        assertEquals(MyBoostPill.READY, classifyMyBoost(row("ready_cosmetic"))!!.pill)
        // A scheduled row goes to the available section with its own pill, not to active-now.
        val scheduled = classifyMyBoost(row("scheduled_boost"))!!
        assertEquals(MyBoostSection.AVAILABLE, scheduled.section)
        assertEquals(MyBoostPill.SCHEDULED, scheduled.pill)
        // Cancelled rows and rows without a kind give null rather than a section.
        assertNull(classifyMyBoost(row("cancelled_boost")))
        assertNull(classifyMyBoost(row(null)))
    }

    @Test
    fun cancelledFilterKeepsOnlyInactiveRowsWhileTypeFiltersMatchTheItemType() {
        // The cancelled chip goes by kind, not item type: a hidden badge matches and an active
        // boost does not. The badges chip goes by rewardItemType.
        assertTrue(HistoryFilterChip.CANCELLED.matches(row("hidden_badge", type = "badge")))
        assertFalse(HistoryFilterChip.CANCELLED.matches(row("active_boost")))
        assertTrue(HistoryFilterChip.BADGES.matches(row("displayed_badge", type = "badge")))
        assertFalse(HistoryFilterChip.BADGES.matches(row("active_boost")))
    }

    @Test
    fun historyGroupsByMonthNewestFirst() {
        val groups = groupHistoryByMonth(
            listOf(
                row("active_boost", purchasedAt = "2026-01-10T12:00:00Z"),
                row("ready_cosmetic", purchasedAt = "2026-03-10T12:00:00Z"),
                row("scheduled_boost", purchasedAt = "2026-01-20T12:00:00Z"),
            )
        )
        // The three rows span two months. The later month, holding one row, comes first, and the
        // earlier month holds the other two.
        assertEquals(2, groups.size)
        assertEquals(1, groups[0].second.size)
        assertEquals(2, groups[1].second.size)
    }
}
