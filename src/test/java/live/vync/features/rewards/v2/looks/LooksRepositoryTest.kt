/*
 * Checks that LooksRepository batches avatar looks. Each stateFor call returns a flow that starts
 * null, and the ids asked for are sent together in one request's user_ids parameter. The
 * dispatcher serves only the looks path, records each user_ids value and always answers with one
 * look, keyed by an upper-case id. The test turns the rewards v2 flag on first and resets the flag
 * defaults in tearDown.
 */
package live.vync.features.rewards.v2.looks

import android.app.Application
import app.rewards.model.AvatarLook
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Looks on avatars (rewards v2): the users' looks fetched in one batch, a user the server leaves out shown plain. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LooksRepositoryTest {
    private val server = MockWebServer()
    /**
     * Filled on the server's thread and read by the test, hence the synchronized access.
     */
    private val asked = mutableListOf<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.startsWith("/api/v1/rewards/v2/looks/")) return MockResponse().setResponseCode(404)
                // Records the raw user_ids value, which is the string compared at the end.
                synchronized(asked) { asked += request.requestUrl!!.queryParameter("user_ids")!! }
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"ANN":{"aura":"ember","frame":true,"badge":"supporter"}}""")
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Clears the flag default so later tests start without it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun looksOfSeveralUsersComeInOneBatch() {
        val remote = RemoteConfigService()
        // The flag is set and synced before LooksRepository is built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("rewards_v2_enabled" to true))
        remote.syncFlagsFromCache()
        val looks = LooksRepository(RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)), remote)

        // A padded, capitalised id: the recorded request shows it trimmed and lowercased, and the
        // upper-case key in the response still matches it.
        val ann = looks.stateFor(" Ann ")
        val bob = looks.stateFor("bob")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s until both flows hold a value.
        while ((ann.value == null || bob.value == null) && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(AvatarLook("ember", true, "supporter"), ann.value)
        // An id that the response leaves out resolves to AvatarLook.EMPTY, not null, so the loop
        // above ends.
        assertEquals(AvatarLook.EMPTY, bob.value)
        // A single element proves that both ids went in one request, joined by a comma.
        assertEquals(listOf("ann,bob"), asked)
    }
}
