/*
 * Runs ArchiveFeedsViewModel and SavedFeedsViewModel against a MockWebServer and an in-memory
 * database. They share one FeedRepository, FeedInteractionService and SettingsRepository, all
 * built in setUp. The dispatcher reads two mutable fields, savedJson and onArchivedFeeds. A test
 * can set them to change the next saved list or to run code in the middle of an archived-feeds
 * request. The tests check three things: immediate removal on unarchive with rollback on refusal,
 * that an archived list fetched across an account switch is not stored under the new account, and
 * that an unsave through the service shows in the saved list.
 */
package live.vync.features.settings

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.SavedFeedsState
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel
import live.vync.features.settings.viewmodel.SavedFeedsViewModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Saved and archived posts against a server on localhost: restoring from the archive, and unsaving from the saved list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SavedAndArchivedFeedsTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var feeds: FeedRepository
    private lateinit var interactions: FeedInteractionService
    private lateinit var settings: SettingsRepository
    /**
     * Body of every saved_feeds response; reassigned mid-test to change what the next load gets.
     */
    private var savedJson = """{"results":[{"id":"s1","is_saved":true},{"id":"s2","is_saved":true}]}"""
    private lateinit var accounts: TestAccounts
    /**
     * Runs inside the dispatcher, on the server's thread, just before the archived list is
     * answered; by default it does nothing.
     */
    private var onArchivedFeeds: () -> Unit = {}

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val json = when {
                    // let runs the hook first, then answers with a, b, c whatever the hook did.
                    path.contains("/my-archived-feeds/") -> onArchivedFeeds().let { """{"results":[{"id":"a"},{"id":"b"},{"id":"c"}]}""" }
                    path.contains("/saved_feeds/") -> savedJson
                    // Unarchiving "a" fails with 500 and a detail message, while unarchiving "b"
                    // succeeds.
                    path.endsWith("/feeds/a/unarchive/") -> return MockResponse().setResponseCode(500).setBody("""{"detail":"Try later"}""")
                    path.endsWith("/feeds/b/unarchive/") -> """{"is_archived":false}"""
                    // The only save path served: toggling s1, answered as now unsaved.
                    path.endsWith("/feeds/s1/save/") -> """{"is_saved":false}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        // One TestAccounts per test; its retrofit, ownerScope and feeds() supply the three objects
        // below.
        accounts = TestAccounts(db)
        val owner = accounts.ownerScope
        feeds = accounts.feeds()
        interactions = FeedInteractionService(feeds, db.feedDao(), owner)
        settings = SettingsRepository(accounts.retrofit.create(SettingsApi::class.java), db.feedDao(), owner)
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aRestoredPostLeavesTheArchiveAndARefusedOneComesBackInPlace() {
        val model = ArchiveFeedsViewModel(settings, interactions, feeds)
        // Null until the archive state is SuccessState.
        fun ids() = (model.stateFlow.value as? SuccessState)?.feeds?.map { it.id }
        await { ids() != null }
        assertEquals(listOf("a", "b", "c"), ids())

        model.unarchive("b")
        // requestCount >= 2 means the unarchive request, after the list load, has reached the
        // server, not just that b left the list.
        await { server.requestCount >= 2 && ids() == listOf("a", "c") }
        assertEquals(listOf("a", "c"), ids())

        // The server refuses: the post goes back where it was.
        model.unarchive("a")
        // Checked with no wait: "a" leaves the list at once, before the server's 500 is handled.
        assertEquals(listOf("c"), ids())
        // After the refusal, "a" returns to its first place ahead of "c", not at the end.
        await { ids() == listOf("a", "c") }
        assertEquals(listOf("a", "c"), ids())
    }

    @Test
    fun archivedPostsLoadedBeforeAnAccountSwitchAreNotCachedForTheNewAccount() {
        // ann is active when the request goes out; the hook switches to bob while the server is
        // still answering.
        accounts.roster.setActiveId("ann")
        onArchivedFeeds = { accounts.roster.setActiveId("bob") }
        runBlocking { settings.getArchivedFeeds() }
        // Nothing is stored under bob's archived_feeds.
        assertEquals(emptyList<String>(), runBlocking { db.feedDao().getFeedsByType("bob", "archived_feeds").first() }.map { it.id })
    }

    @Test
    fun aPostUnsavedElsewhereShowsAsUnsavedInTheSavedList() {
        val model = SavedFeedsViewModel(settings, interactions)
        fun saved() = (model.uiState.value as? SavedFeedsState.Success)?.feeds?.associate { it.id to it.isSaved }
        await { saved() != null }
        assertEquals(mapOf("s1" to true, "s2" to true), saved())

        // Unsaved through the service, not the model. The model keeps s1 in its list but shows it
        // as unsaved.
        runBlocking { interactions.unsaveFeed("s1") }
        await { saved()?.get("s1") == false }
        assertEquals(mapOf("s1" to false, "s2" to true), saved())
    }

    @Test
    fun aPostUnsavedElsewhereLeavesTheListOnTheNextOpen() {
        val first = SavedFeedsViewModel(settings, interactions)
        await { first.uiState.value is SavedFeedsState.Success }
        // The server's list now lacks s1, and the next model is built after this change.
        savedJson = """{"results":[{"id":"s2","is_saved":true}]}"""
        val next = SavedFeedsViewModel(settings, interactions)
        // Waits for this model's own load job rather than for Success, so the check runs after its
        // fetch.
        await { next.loadJob?.isCompleted == true }
        assertEquals(listOf("s2"), (next.uiState.value as SavedFeedsState.Success).feeds.map { it.id })
    }
}
