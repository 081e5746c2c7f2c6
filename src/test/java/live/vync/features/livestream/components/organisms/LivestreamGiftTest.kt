/*
 * Defines GiftTestApp, the Robolectric application whose component is built on first use. Building
 * it starts a mock server that answers the gift manifest, the room, participant joins and gift
 * sends, and points ServerAddress at that server. The file also holds livestreamViewModel, a
 * builder shared with the battle tests, which signs in "me" and assembles the livestream view
 * model's collaborators. The gift test queues a refusal and then a success on the server. It sends
 * a rose from the sheet, checks that the refusal's required level is shown, and checks that the
 * retry reuses the same idempotency key.
 */
package live.vync.features.livestream.components.organisms

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.di.entrypoints.PreferencesEntryPoint
import dagger.Lazy
import live.vync.features.livestream.battle.data.BattleRepository
import live.social.features.cylara.api.CylaRaApi
import live.social.features.livestream.api.LivestreamApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.config.RemoteConfigService
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.gift.GiftAssetCache
import live.vync.features.livestream.beauty.LivestreamBeautyEntryPoint
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.core.device.DeviceCapabilities
import live.vync.core.media.beauty.BeautySettingsStore
import live.vync.features.livestream.gift.GiftCatalog
import live.vync.features.livestream.gift.GiftEntryPoint
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager_Factory
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.livestream.viewmodel.LivestreamViewModel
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The gift server, and the app's entry points as a room's gifting (and a host's camera) reads them. */
class GiftTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The same server serves the battle tests as well. It starts inside the lazy component and is
     * shut down in each test class's tearDown.
     */
    val server = MockWebServer()
    /** The answers to the gift sends, in order. */
    val giftAnswers = ArrayDeque<MockResponse>()

    /**
     * The first call to generatedComponent() builds this component, which starts the server and
     * sets the system property as side effects. Later calls return the same object.
     */
    private val component by lazy {
        // The server starts first: its host name is the gift CDN's in the manifest.
        server.start()
        // The server's host name goes into both the gift's video URL and the catalog's cdnHost, so
        // the two agree.
        val host = server.hostName
        // The manifest holds a single category and a single gift, "rose", worth 5 points. That
        // gift is what the sheet later shows as "Rose, 5 points".
        val manifest = """{"version":1,"categories":[{"id":"love","name":"Love"}],
            "gifts":[{"gift_id":"rose","name":"Rose","category":"love","points":5,"url":"http://$host/v/rose.mp4",
            "md5":"0123456789abcdef0123456789abcdef","bytes":10}]}"""
        // The checks go by path suffix only, so any method matches. Any other path, battle calls
        // included, gets a 404 unless a test wraps this dispatcher.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.endsWith("/gifts/manifest.json") -> MockResponse().setBody(manifest)
                    path.endsWith("/liverooms/rooms/room-9/gifts/") -> giftAnswers.removeFirst()
                    path.endsWith("/liverooms/rooms/room-9/") ->
                        MockResponse().setBody("""{"id":"room-9","created_by":{"id":"host-1"}}""")
                    path.endsWith("/liverooms/participants/") -> MockResponse().setBody("""{"id":"p-3","room_id":"room-9"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Points ServerAddress.PROPERTY at this server's base URL. Each test class's tearDown
        // clears the property again.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // The gift cache and the stored manifest both live under the app's files directory.
        val catalog = GiftCatalog(GiftAssetCache(File(filesDir, "gift-cache")), File(filesDir, "gifts/manifest.json"), cdnHost = host)
        val livestreams = LivestreamRepository(JsonApi.create(LivestreamApi::class.java))
        val remoteConfig = RemoteConfigService()
        // Declared lazy, so the camera and its settings store are created only if
        // livestreamHostCamera() is called.
        val hostCamera by lazy { LivestreamHostCamera(BeautySettingsStore(this), remoteConfig, DeviceCapabilities(this)) }
        object : GiftEntryPoint, PreferencesEntryPoint, LivestreamBeautyEntryPoint, GeneratedComponent {
            override fun giftCatalog() = catalog
            override fun remoteConfigService() = remoteConfig
            /**
             * The wallet and billing entry points throw, so any test that reaches them fails at
             * once.
             */
            override fun walletRepository() = error("the wallet is off")
            override fun billingManager() = error("the wallet is off")
            override fun livestreamRepository() = livestreams
            override fun livestreamHostCamera() = hostCamera
        }
    }

    /**
     * The component is returned as Any. Callers cast it to the entry point interface they need.
     */
    override fun generatedComponent(): Any = component
}

/**
 * The livestream screen's view model over the test server, as the signed-in user "me"; the remote config and the
 * battle repository only where a test hands them.
 */
internal fun livestreamViewModel(
    db: VyncDatabase,
    scope: CoroutineScope,
    roomLevels: RoomLevelStore = RoomLevelStore(),
    config: Lazy<RemoteConfigService> = Lazy { error("no config here") },
    battles: Lazy<BattleRepository> = Lazy { error("no battles here") },
    cylaRaRepository: CylaRaRepository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java)),
): LivestreamViewModel {
    // TestAccounts supplies the context, storage, profiles, feeds and Apollo client used below,
    // all over the given database and scope.
    val accounts = TestAccounts(db, scope)
    val context = accounts.context
    // Saving "me" as the user id is what the battle tests wait on through userInfo.
    accounts.storage.saveStringToStore("userId", "me")
    val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
    // The games and camera providers throw, so these tests must not reach them.
    val cylaRa = CylaRaManager_Factory.newInstance(
        context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
    )
    // config and battles are dagger.Lazy and throw only when get() is called. A test that never
    // touches battles therefore needs to pass neither.
    val miniPlayer = LivestreamMiniPlayerManager_Factory.newInstance(
        context, galvato, config, battles, UserSessionService(), { cylaRaRepository }, { cylaRa }, RoomGiftersStore(), roomLevels,
    )
    return LivestreamViewModel(
        LivestreamRepository(JsonApi.create(LivestreamApi::class.java)), cylaRaRepository, accounts.profiles(),
        miniPlayer, context, UserProfileRepository(accounts.apollo), accounts.feeds(), SavedStateHandle(),
    )
}

/** A viewer sends a gift from the livestream's gift sheet, and the server's refusals show in the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = GiftTestApp::class)
class LivestreamGiftTest {
    /**
     * Order 0 makes the host activity rule wrap the compose rule at order 1.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GiftTestApp>()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * The same store is handed to the view model, so the test can push room-level progress that
     * the sheet then shows.
     */
    private val roomLevels = RoomLevelStore()

    @After
    fun tearDown() {
        scope.cancel()
        if (::db.isInitialized) db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        app.server.shutdown()
    }

    private fun viewModel(): LivestreamViewModel {
        FakeAndroidKeyStore.install()
        (app.generatedComponent() as GiftEntryPoint).giftCatalog()
        db = Room.inMemoryDatabaseBuilder(app, VyncDatabase::class.java).allowMainThreadQueries().build()
        return livestreamViewModel(db, scope, roomLevels = roomLevels)
    }

    /**
     * Returns the first request on the room's gift path, skipping the room, participant and
     * manifest calls. It fails if no request at all arrives within 10 seconds.
     */
    private fun giftSend(): RecordedRequest {
        while (true) {
            val request = app.server.takeRequest(10, TimeUnit.SECONDS) ?: error("no gift was sent")
            if (request.path.orEmpty().endsWith("/liverooms/rooms/room-9/gifts/")) return request
        }
    }

    /**
     * The non-null assertion throws if the body carries no idempotency_key, so a missing key fails
     * the test.
     */
    private fun idempotencyKey(body: String) = Regex("\"idempotency_key\":\"([^\"]+)\"").find(body)!!.groupValues[1]

    @Test
    fun aGiftSentFromTheSheetReachesTheServerAndARetryKeepsItsKey() {
        // The first queued answer is a 403 that names level 5 as the requirement. The second
        // queued answer is a success.
        app.giftAnswers += MockResponse().setResponseCode(403)
            .setBody("""{"code":"gift_level_required","required_level":5,"message":"Level 5 needed"}""")
        app.giftAnswers += MockResponse().setBody("""{"event_id":"e-1","gift_id":"rose","coins_balance":95}""")
        val model = viewModel()
        compose.setContent { LivestreamScreen(roomId = "room-9", onBack = {}, viewModel = model) }

        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Send gift").fetchSemanticsNodes().isNotEmpty() }
        // The room's level, as the room's events report it, shows in the sheet.
        roomLevels.submitProgress(RoomLevelProgress(level = 3, points = 1500, nextLevelPoints = 2000), null)
        compose.onNodeWithContentDescription("Send gift").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Rose, 5 points", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // The unmerged tree is searched because the nudge's tag can sit inside a node whose
        // semantics are merged.
        compose.onNodeWithTag("room_level_nudge", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription("Rose, 5 points", substring = true).performClick()
        // This first send takes the 403 from the front of the queue.
        compose.onNodeWithText("Send").performClick()

        val refused = giftSend()
        val refusedBody = refused.body.readUtf8()
        assertEquals("POST", refused.method)
        assertTrue(refusedBody, refusedBody.contains("\"gift_id\":\"rose\""))
        // The refusal names the level the gift needs.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Requires gifter level 5").fetchSemanticsNodes().isNotEmpty() }

        // The second send takes the queued success.
        compose.onNodeWithText("Send").performClick()
        val sent = giftSend()
        val sentBody = sent.body.readUtf8()
        assertTrue(sentBody, sentBody.contains("\"gift_id\":\"rose\""))
        // The retry of the same send carries the same idempotency key, so the server counts it once.
        assertEquals(idempotencyKey(refusedBody), idempotencyKey(sentBody))
        // The refusal message clears once the retry succeeds.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Requires gifter level 5").fetchSemanticsNodes().isEmpty() }
    }
}
