/*
 * Builds a BattleRepository over a BattleApi aimed at a MockWebServer and over a
 * RemoteConfigService, with battles off unless battlesOn runs. battlesOn sets the Firebase default
 * to true and syncs it into the service before any calls are made. tearDown sets the flag back to
 * false because FirebaseRemoteConfig.getInstance() is shared across tests. The tests check that a
 * call with the flag off yields BattleSkipped without a request, and how each status code maps to
 * a result.
 */
package live.vync.features.livestream.battle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.battle.api.BattleApi
import live.vync.features.livestream.battle.data.BattleFailure
import live.vync.features.livestream.battle.data.BattleRepository
import live.vync.features.livestream.battle.data.BattleSkipped
import live.vync.features.livestream.battle.data.Refused
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Battle calls go out only while the battles flag is on, and their outcomes fold into one result type. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BattleRepositoryTest {
    private val server = MockWebServer()
    private lateinit var config: RemoteConfigService
    private lateinit var repository: BattleRepository

    @Before
    fun setUp() {
        server.start()
        // Set before JsonApi.create, so the API is created once this server's address is
        // published.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        config = RemoteConfigService()
        repository = BattleRepository(JsonApi.create(BattleApi::class.java), config)
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to false))
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun battlesOn() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to true))
        // Copies the new default into the service that the repository consults.
        config.syncFlagsFromCache()
    }

    @Test
    fun nothingIsSentWhileBattlesAreOff() = runBlocking {
        assertEquals(BattleSkipped, repository.challenge("room1"))
        // A request count of 0 shows the skip happened before any network call.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun errorsBecomeRefusalsSkipsOrFailures() = runBlocking {
        battlesOn()
        // Each response is enqueued just before the call that consumes it, pairing one status with
        // one repository method.
        server.enqueue(MockResponse().setResponseCode(429).setBody("{}"))
        // The 429 body has no code, so the reason "throttled" comes from the status alone.
        assertEquals(Refused("throttled"), repository.end("room1"))
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"code":"opponent_busy"}"""))
        // For 409 the reason is taken from the body's code field.
        assertEquals(Refused("opponent_busy"), repository.inviteHost("room1", "room2", 180))
        server.enqueue(MockResponse().setResponseCode(404).setBody("{}"))
        // 404 is treated like the flag being off: a skip, not a failure.
        assertEquals(BattleSkipped, repository.snapshot("room1"))
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))
        // The 500 body is not JSON; only the result's type is checked, not its contents.
        assertEquals(true, repository.rematchOffer("room1") is BattleFailure)
    }
}
