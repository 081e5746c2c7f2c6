/*
 * Points a repository at a local MockWebServer through the server-address system property, which
 * is set before the API is built and cleared after each test. The first test checks that one
 * seeding call fills both the gifters store and the level store from a single response. It also
 * checks that this first level counts as a starting point and raises no event. The second test
 * checks the level store's rule: only a level above the highest one seen is a level-up, and lower
 * progress arriving later does not move the cached level back.
 */
package live.vync.features.cylara.gifters

import kotlinx.coroutines.runBlocking
import live.social.features.cylara.api.CylaRaApi
import live.vync.core.network.ServerAddress
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A room's gifters and level, seeded from the server, and the level-up rule. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RoomGiftersTest {
    /**
     * A fresh server for each test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var repository: CylaRaRepository

    @Before
    fun setUp() {
        server.start()
        // Set before JsonApi.create runs, so the client built on the next line talks to this
        // server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
    }

    @After
    fun tearDown() {
        // Cleared so that no later test inherits this server's address.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun seedingARoomFillsItsGiftersAndLevel() = runBlocking {
        // A single reply carrying both the gifters (total 1500 coins, one gifter "ana") and the
        // room level (level 3, max_cohosts 4).
        server.enqueue(MockResponse().setBody(
            """{"total_coins":1500,"gifters":[{"user_id":"u1","username":"ana","coins":1000}],
               "receivers":[],"room_level":{"level":3,"points":40,"max_cohosts":4}}"""
        ))
        val gifters = RoomGiftersStore()
        val levels = RoomLevelStore()

        // seed is given the level store too, which is how the one response fills both stores.
        gifters.seed("r1", repository, levels)

        // Exactly one request is made, to the room's gifters path with a trailing slash.
        assertEquals("/api/v1/liverooms/rooms/r1/gifters/", server.takeRequest().path)
        // The JSON total 1500 arrives as a Long.
        assertEquals(1500L, gifters.totalCoinsFlow.value)
        assertEquals("ana", gifters.giftersFlow.value.single().username)
        assertEquals(3, levels.progressFlow.value?.level)
        assertEquals(4, levels.maxCohostsFlow.value)
        // A seeded level is the room's starting point, not a level-up.
        assertNull(levels.eventFlow.value)
    }

    @Test
    fun onlyARiseAboveTheHighestLevelCountsAsALevelUp() {
        val levels = RoomLevelStore()
        // Sets level 3 as the highest known level without any co-host limit.
        levels.submitProgress(RoomLevelProgress(level = 3, points = 40), maxCohosts = null)

        // The same level again is not a rise, so this returns false.
        assertFalse(levels.recordLevel(3, null, null))
        // Level 4 is above 3, so this returns true and publishes an event.
        assertTrue(levels.recordLevel(4, 5, null))
        assertEquals(4, levels.eventFlow.value?.level)
        // The cached progress follows the new level; older progress never replaces it.
        assertEquals(4, levels.progressFlow.value?.level)
        // Lower progress (level 2), even with more points, must leave the cached level at 4.
        levels.submitProgress(RoomLevelProgress(level = 2, points = 900), maxCohosts = null)
        assertEquals(4, levels.progressFlow.value?.level)
    }
}
