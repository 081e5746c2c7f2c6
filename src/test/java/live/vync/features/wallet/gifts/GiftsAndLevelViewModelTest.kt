/*
 * Drives GiftsAndLevelViewModel against a MockWebServer whose dispatcher answers by path. The
 * level state starts loading as soon as the view model is built, while My gifting loads only after
 * loadGifting. Tests change the gifter reply before building the view model. They then poll state
 * through settle, which runs the main looper while network calls finish on other threads.
 */
package live.vync.features.wallet.gifts

import android.app.Application
import android.os.Looper
import java.io.File
import java.nio.file.Files
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.gift.GiftAssetCache
import live.vync.features.livestream.gift.GiftCatalog
import live.vync.features.wallet.api.WalletApi
import live.vync.features.wallet.data.WalletRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Gifter and host levels, and the My gifting summary with its recent gifts, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GiftsAndLevelViewModelTest {
    private val server = MockWebServer()
    /**
     * This folder holds the gift asset cache and manifest file, and tearDown deletes it.
     */
    private val dir: File = Files.createTempDirectory("gifts").toFile()
    /**
     * These are vars so a test can swap a reply before calling viewModel(). By default the gifter
     * level succeeds with level 7, and the host level fails with 500.
     */
    private var gifter = MockResponse().setBody("""{"level":7,"points":1200,"next_level":8,"style_enabled":true}""")
    private var host = MockResponse().setResponseCode(500)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The query string is dropped before matching, so paged or filtered requests still
            // reach their handler; any other path gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/api/v1/wallet/gifter-level/" -> gifter
                "/api/v1/wallet/host-level/" -> host
                "/api/v1/wallet/gifting/" -> MockResponse().setBody("""{"coins_gifted":300,"gifts_sent":4}""")
                "/api/v1/wallet/gifting/recent/" -> MockResponse().setBody(
                    """{"next":"p2","results":[{"id":"g1","gift_name":"Rose","coins":10},{"id":"g1","gift_name":"Rose","coins":10}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
        dir.deleteRecursively()
    }

    /**
     * A fresh view model is built in each test, after setUp has pointed the server address at the
     * mock server and after any reply swap.
     */
    private fun viewModel() = GiftsAndLevelViewModel(
        WalletRepository(JsonApi.create(WalletApi::class.java)),
        GiftCatalog(GiftAssetCache(dir), File(dir, "manifest.json")),
    )

    /**
     * This polls up to 2000 times with 10 ms sleeps, about 20 seconds, and returns as soon as
     * done() is true. It never fails by itself; on timeout the cast or assertion that follows
     * fails.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            // Idling the main looper runs work posted to the main thread; the sleep gives the
            // network threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun levelTabShowsTheGifterStandingWhenTheHostLevelFails() {
        val vm = viewModel()
        // No load is requested here, since the level state loads on its own once the view model
        // exists.
        settle { vm.levelState.value !is LevelTabLoadingState }
        val loaded = vm.levelState.value as LevelTabLoadedState
        assertEquals(7, loaded.standing.level)
        // The host call's 500 leaves host null while the gifter standing still loads.
        assertNull(loaded.host)
    }

    @Test
    fun aFailedGifterLevelShowsTheErrorState() {
        // With the gifter level failing too, the whole tab must show the error state, even though
        // the host level plays no part.
        gifter = MockResponse().setResponseCode(500)
        val vm = viewModel()
        settle { vm.levelState.value !is LevelTabLoadingState }
        assertEquals(LevelTabErrorState, vm.levelState.value)
    }

    @Test
    fun myGiftingLoadsTheSummaryAndRecentGiftsWithoutRepeats() {
        val vm = viewModel()
        // My gifting stays unloaded until this is called.
        vm.loadGifting()
        settle { vm.giftingState.value is LoadedState }
        val state = vm.giftingState.value as LoadedState
        assertEquals(300L, state.summary.coinsGifted)
        // The repeated "g1" is shown once.
        assertEquals(listOf("g1"), state.recent.items.map { it.id })
        // The server's next value "p2" becomes page number 2.
        assertEquals(2, state.recent.nextPage)
    }
}
