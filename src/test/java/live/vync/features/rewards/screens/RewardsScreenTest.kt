/*
 * Tests RewardsViewModel and RewardsScreen against a MockWebServer whose dispatcher serves the
 * monthly and weekly board lists and one board's entries for each period, answers anything else
 * with 404, and records every path it is asked. setUp installs the fake keystore, points
 * ServerAddress at the mock server and builds an in-memory Room database. viewModel() then wires a
 * RewardsRepository from TestAccounts' Retrofit client and the rewards DAO. The model starts
 * loading as soon as it is built: neither test calls a load for the monthly period. The first test
 * also composes the screen and searches the semantics tree for the monthly chip's tag.
 */
package live.vync.features.rewards.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.config.RemoteConfigService
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.rewards.viewmodel.RewardsPageSuccess
import live.vync.features.rewards.viewmodel.RewardsViewModel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaderboards on the rewards hub: the monthly boards load, then the first board's entries, under the period chips. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RewardsScreenTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * The dispatcher runs on the server's threads while the test reads the list, so every access
     * is synchronized on it.
     */
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path includes any query string, so the checks below match with endsWith or
                // contains rather than equality.
                val path = request.path!!
                synchronized(paths) { paths += path }
                return when {
                    // Two monthly boards are listed, but only the first one's entries are served;
                    // a request for the second would get a 404 and is asserted never to happen.
                    path.endsWith("rewards/leaderboards/monthly/") ->
                        json("""[{"id":"lb1","name":"Top gifters"},{"id":"lb2","name":"Top posters"}]""")
                    path.contains("rewards/leaderboards/lb1/entries/") -> json(
                        """{"count":1,"results":[{"rank":1,"score":40,"user":{"id":"u2","username":"ana"}}]}""")
                    path.endsWith("rewards/leaderboards/weekly/") -> json("""[{"id":"lb3","name":"Top gifters"}]""")
                    path.contains("rewards/leaderboards/lb3/entries/") -> json(
                        """{"count":1,"results":[{"rank":1,"score":7,"user":{"id":"u3","username":"bo"}}]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Set in setUp, so the address is in place before viewModel() creates the clients in each
        // test.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // allowMainThreadQueries lets the DAO be used from the test thread without Room rejecting
        // it.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so repository work stops before the database closes and the
        // server shuts down.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun viewModel(): RewardsViewModel {
        val accounts = TestAccounts(db, scope)
        val rewards = RewardsRepository(accounts.retrofit.create(RewardsApi::class.java), db.rewardsDao(), accounts.ownerScope)
        // A fresh RemoteConfigService with no flag set, unlike the route tests.
        return RewardsViewModel(rewards, accounts.profiles(), RemoteConfigService())
    }

    @Test
    fun monthlyBoardsLoadThenTheFirstBoardsEntriesUnderThePeriodChip() {
        val model = viewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RewardsScreen(viewModel = model) }

        // Score 40 is the only entry of the first monthly board, so reaching it shows that the
        // default period loaded its first board.
        waitUntil { (model.entries.value as? RewardsPageSuccess)?.entries?.firstOrNull()?.score == 40 }
        assertEquals("monthly", model.period.value)
        // No path mentions the second board: only the first board's entries are fetched.
        assertTrue(synchronized(paths) { paths.none { it.contains("lb2") } })
        // Idling the main looper lets the composition catch up with the loaded state before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = findViewRoot(activity.window.decorView) ?: error("no compose view root")
        val tags = mutableListOf<String>()
        // A depth-first walk over the unmerged tree, collecting every test tag, including those
        // that merging would hide.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.TestTag)?.let { tags += it }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // On failure the message lists every tag that was found.
        assertTrue(tags.toString(), "period_monthly" in tags)
    }

    @Test
    fun anotherPeriodShowsOnlyItsOwnBoardsEntries() {
        val model = viewModel()
        // No UI is composed here; the view model loads on its own.
        waitUntil { (model.entries.value as? RewardsPageSuccess)?.entries?.firstOrNull()?.score == 40 }

        model.loadLeaderboard("weekly")
        waitUntil { (model.entries.value as? RewardsPageSuccess)?.entries.orEmpty().any { it.score == 7 } }
        // The exact list [7] shows that the monthly board's entry with score 40 was replaced, not
        // kept alongside.
        assertEquals(listOf(7), (model.entries.value as RewardsPageSuccess).entries.map { it.score })
    }

    /**
     * Depth-first search of the view tree for the first ViewRootForTest, the Compose host that
     * setContent added under the decor view.
     */
    private fun findViewRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findViewRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
