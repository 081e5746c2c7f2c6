/*
 * Checks RosterMerge.upsert on plain record lists, without the encrypted store around it. A new id
 * added to a full roster of five evicts one record that is not the active one. An id already
 * present is replaced and moved to the end, and nothing is evicted.
 */
package live.vync.core.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// AccountRosterStore itself keeps the roster in StorageManager's encrypted preferences, which need
// the AndroidKeyStore that Robolectric lacks; these tests run the store's merge rule directly.
class RosterMergeTest {

    /**
     * The id fills both name fields, and the given time is both addedAt and, as the second test
     * reads back, lastActiveAt.
     */
    private fun record(id: String, addedAt: Long) = AccountRegistrar.buildRecord(id, id, null, null, addedAt)

    @Test
    fun aSixthAccountEvictsTheEarliestAddedOtherThanTheActiveOne() {
        val roster = listOf(record("a", 100), record("b", 200), record("c", 300), record("d", 400), record("e", 500))

        // With a (100) active, b (200) is the earliest-added record left, so b is evicted and f is
        // appended.
        val result = RosterMerge.upsert(roster, record("f", 600), "a")

        assertEquals("b", result.evicted?.userId)
        assertEquals(listOf("a", "c", "d", "e", "f"), result.roster.map { it.userId })
    }

    @Test
    fun anAccountAlreadyInTheRosterIsReplacedAndMovedLastWithoutEviction() {
        val roster = listOf(record("a", 100), record("b", 200), record("c", 300), record("d", 400), record("e", 500))

        // Re-adding b keeps the count at five, so nothing is evicted and the roster keeps its
        // size.
        val result = RosterMerge.upsert(roster, record("b", 900), "a")

        assertNull(result.evicted)
        assertEquals(listOf("a", "c", "d", "e", "b"), result.roster.map { it.userId })
        assertEquals(900L, result.roster.last().lastActiveAt)
    }
}
