/*
 * Builds LivestreamViewModel by hand from real repositories and managers wired to a MockWebServer,
 * with an in-memory Room database behind the test accounts, and calls requestToken for room-9. The
 * dispatcher answers the room fetch with the creator field as the creator id, records the role
 * sent in each participant POST, and answers the token request with tokenStatus. Each test sets
 * these fields before building the model to choose host, audience or a refused token. Results are
 * read from the model's flows once waitUntil sees the token or the join error.
 */
package live.vync.features.livestream.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.vync.features.profile.database.UserEntity
import live.social.features.cylara.api.CylaRaApi
import live.social.features.livestream.api.LivestreamApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.core.waitUntil
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager_Factory
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.profile.repository.UserProfileRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Opening a livestream from the live tab: the screen's view model joins the room and fetches the
 * LiveKit token, as host for the room's creator and as audience for everyone else, against a
 * server on localhost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LivestreamJoinTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * The creator id that the room fetch returns; a test sets it to "me", the stored user id, to
     * make the user the room's creator.
     */
    private var creator = "ana"
    /**
     * Status of the token response; the token body is sent whatever the status.
     */
    private var tokenStatus = 200
    /**
     * Role field of each participant POST, in order of arrival, one entry per join.
     */
    private val roles = ArrayList<String>()

    @Before
    fun setUp() {
        // Installed before the view model's storage and clients are created.
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    // Matched by suffix, so any path prefix the API adds still matches;
                    // created_by.id decides between host and audience.
                    path.endsWith("/liverooms/rooms/room-9/") -> json("""{"id":"room-9","created_by":{"id":"$creator"}}""")
                    path.endsWith("/liverooms/participants/") -> {
                        // Pulls the role value out of the raw JSON body with a regex; !! throws if
                        // the body has no role field.
                        roles.add(Regex("\"role\":\"(\\w+)\"").find(request.body.readUtf8())!!.groupValues[1])
                        json("""{"id":"p-3","room_id":"room-9"}""")
                    }
                    path.endsWith("/participants/p-3/connection_token/") ->
                        json("""{"token":"tok-1"}""").setResponseCode(tokenStatus)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // An in-memory database that allows main-thread queries, so the test can write the profile
        // cache directly.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so coroutines launched on it stop before the database they
        // use is closed.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun viewModel(): LivestreamViewModel {
        val accounts = TestAccounts(db, scope)
        val context = accounts.context
        // Stores "me" as the current user; the room's creator is compared with it, and the model
        // reports it in userInfo.
        accounts.storage.saveStringToStore("userId", "me")
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        val cylaRaRepository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val cylaRa = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
        val miniPlayer = LivestreamMiniPlayerManager_Factory.newInstance(
            context, galvato, { error("no config here") }, { error("no battles here") }, UserSessionService(),
            { cylaRaRepository }, { cylaRa }, RoomGiftersStore(), RoomLevelStore(),
        )
        return LivestreamViewModel(
            LivestreamRepository(JsonApi.create(LivestreamApi::class.java)),
            cylaRaRepository,
            accounts.profiles(),
            miniPlayer,
            context,
            UserProfileRepository(accounts.apollo),
            accounts.feeds(),
            SavedStateHandle(),
        )
    }

    @Test
    fun aViewerJoinsAsAudienceAndGetsTheToken() {
        val model = viewModel()
        model.requestToken("room-9")
        // Polls until the token flow holds a value.
        waitUntil { model.token.value != null }

        assertEquals("tok-1", model.token.value)
        // There is one participant POST, with role AUDIENCE, because the creator ana differs from
        // the stored user me.
        assertEquals(listOf("AUDIENCE"), roles)
        assertEquals(false, model.isHost.value)
        assertEquals("me", model.userInfo.value.first)
    }

    @Test
    fun theHostsProfileFollowsTheProfileCache() {
        val model = viewModel()
        model.requestToken("room-9")
        waitUntil { model.token.value != null }

        // The host's profile is cached after the join, as when someone opens it.
        val owner = TestAccounts(db, scope).ownerScope.activeAccountId()
        runBlocking { db.userDao().insertUser(UserEntity("ana", owner, username = "Ana")) }
        // The model still follows the cache after the join, so inserting the creator's row later
        // reaches roomInfo.
        waitUntil { model.roomInfo.value?.username == "Ana" }
    }

    @Test
    fun theRoomsCreatorJoinsAsHost() {
        // Set before viewModel(), so the first room fetch already names the stored user as
        // creator.
        creator = "me"
        val model = viewModel()
        model.requestToken("room-9")
        waitUntil { model.token.value != null }

        assertEquals(listOf("HOST"), roles)
        assertTrue(model.isHost.value)
    }

    @Test
    fun aRefusedTokenIsReportedAndNothingConnects() {
        // A 403 from the token endpoint sets the join error, and no token is published.
        tokenStatus = 403
        val model = viewModel()
        model.requestToken("room-9")
        waitUntil { model.joinError.value != null }

        assertEquals(null, model.token.value)
    }
}
