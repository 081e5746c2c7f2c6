package live.vync.features.cylara.level

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Room levels as the level-up banner and the level sheet read them from the store. */
class RoomLevelStoreTest {
    private val store = RoomLevelStore()

    @Test
    fun aHigherLevelRaisesOneBannerEventAndKeepsTheFurtherProgress() {
        store.submitProgress(RoomLevelProgress(level = 2, points = 500, maxCohosts = 2), null)
        // Progress alone never raises a banner, and a known level raises none later either.
        assertNull(store.eventFlow.value)
        assertFalse(store.recordLevel(2, null, null))

        assertTrue(store.recordLevel(3, 3, RoomLevelProgress(level = 3, points = 900, maxCohosts = 4)))
        val first = store.eventFlow.value!!
        assertEquals(3, first.level)
        assertEquals(4, store.maxCohostsFlow.value)
        // A late, lower progress doesn't move the level back.
        store.submitProgress(RoomLevelProgress(level = 2, points = 950), null)
        assertEquals(3, store.progressFlow.value!!.level)

        assertTrue(store.recordLevel(4, null, null))
        // Without a progress of its own, the cached one is carried up to the new level.
        assertEquals(4, store.progressFlow.value!!.level)
        assertTrue(store.eventFlow.value!!.id > first.id)
    }

    @Test
    fun clearingForgetsTheRoomButNotTheEventCount() {
        store.recordLevel(5, null, RoomLevelProgress(level = 5))
        val id = store.eventFlow.value!!.id
        store.clear()
        assertNull(store.progressFlow.value)
        assertTrue(store.recordLevel(1, null, RoomLevelProgress(level = 1)))
        assertTrue(store.eventFlow.value!!.id > id)
    }
}
