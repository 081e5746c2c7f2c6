/*
 * Drives HistoryViewModel over RewardsV2Repository and a MockWebServer queue. The model fetches
 * its first page when it is built, loadMore follows next_cursor, and a day that arrives on two
 * pages is merged into one entry. onFilterChange then fetches again without a cursor and replaces
 * the days. The ViewModelStore holds the model so that clearing it in tearDown stops its work.
 */
package live.vync.features.rewards.v2.history

import android.app.Application
import androidx.lifecycle.ViewModelStore
import app.rewards.model.HistoryQuery
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.explore.JsonApi
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The points history: pages of days, a day split over two pages joined into one, and a filter reloading from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HistoryViewModelTest {
    private val server = MockWebServer()
    /**
     * clear() calls onCleared on held models, cancelling their viewModelScope.
     */
    private val models = ViewModelStore()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        models.clear()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun page(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun pagesJoinADaySplitAcrossThemAndAFilterStartsAgain() {
        // Enqueued before the model is built, because the model asks for the first page on
        // construction.
        server.enqueue(page("""{"next_cursor":"c2","days":[{"day":"2026-12-14","items":[{"id":"h1","rule":"post_created","points":10,"type":"credit"}]}]}"""))
        val model = HistoryViewModel(RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java))).also { models.put("history", it) }
        waitUntil { model.uiState.value is Ready }

        server.enqueue(page("""{"next_cursor":null,"days":[{"day":"2026-12-14","items":[{"id":"h2","rule":"comment_added","points":2,"type":"credit"}]},
            {"day":"2026-12-13","items":[{"id":"h3","rule":"x","points":-5,"type":"spent"}]}]}"""))
        model.loadMore()
        // A null cursor marks the last page, so this waits until the second page is merged in.
        waitUntil { (model.uiState.value as? Ready)?.nextCursor == null }
        val days = (model.uiState.value as Ready).days
        // Both items for the shared day sit under one entry in page order, and the older day
        // follows as its own entry.
        assertEquals(listOf("2026-12-14" to listOf("h1", "h2"), "2026-12-13" to listOf("h3")), days.map { d -> d.day to d.items.map { it.id } })

        server.enqueue(page("""{"next_cursor":null,"days":[]}"""))
        model.onFilterChange(HistoryQuery.INVITES)
        // The empty page replaces the earlier days instead of being appended to them.
        waitUntil { (model.uiState.value as? Ready)?.days?.isEmpty() == true }
        // Requests in order: the default first page, loadMore with the first page's cursor, then
        // the new filter with no cursor.
        assertEquals("/api/v1/rewards/v2/history/?filter=all", server.takeRequest().path)
        assertEquals("/api/v1/rewards/v2/history/?filter=all&cursor=c2", server.takeRequest().path)
        assertEquals("/api/v1/rewards/v2/history/?filter=invites", server.takeRequest().path)
    }
}
