/*
 * Tests the search view model against a MockWebServer routed by path prefix. The server serves a
 * settable trending body, a fixed five-kind global result, an empty search-history reply and a
 * GraphQL error, and every path it sees is recorded. The viewModel() helper builds the view model
 * from real repositories over JsonApi, Apollo clients and an in-memory database. The first two
 * tests poll the view model's state, advancing the main looper so the query debounce can pass. The
 * last two render SearchGlobalScreen in a NavHost with simple routes and check the trending
 * sections and their navigation.
 */
package live.vync.features.search

import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import live.social.R
import live.vync.core.ComposeHostActivity
import live.vync.features.search.screens.SearchGlobalScreen
import org.junit.Rule
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.account.AccountRosterStore
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.home.api.FeedApi
import live.vync.features.home.repository.FeedRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.UserProfileRepository
import live.vync.features.search.api.SearchApi
import live.vync.features.search.repository.SearchRepository
import live.vync.features.search.viewmodel.FollowMutationState
import live.vync.features.search.viewmodel.IdleSearchState
import live.vync.features.search.viewmodel.SearchResultsSuccessState
import live.vync.features.search.viewmodel.SearchSuccessState
import live.vync.features.search.viewmodel.SearchViewModel
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Global search and trending through the search view model, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SearchViewModelTest {
    /**
     * The host activity rule runs before the compose rule, as set by the order values.
     */
    @get:Rule(order = 0) val host = ComposeHostActivity()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val server = MockWebServer()
    /**
     * The server thread appends while the test thread reads, so a copy-on-write list avoids
     * locking.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * A var, so a test can swap in its own trending body before it builds the view model.
     */
    private var trending = """{"results":[{"document_id":"t1","item_type":"user","user_id":"u9","is_followed":false}]}"""
    private lateinit var db: VyncDatabase
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                paths.add(path)
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    path.startsWith("/api/v1/search/trending/") ->
                        json.setBody(trending)
                    path.startsWith("/api/v1/search/global/") -> json.setBody(
                        """{"results":[
                        {"document_id":"d1","item_type":"user","user_id":"u1","username":"cara","full_name":"Cara Lee"},
                        {"document_id":"d2","item_type":"community","community_id":"c1","title":"Cats club"},
                        {"document_id":"d3","item_type":"feed","feed_id":"f1"},
                        {"document_id":"d4","item_type":"liveroom"},
                        {"document_id":"d5","item_type":"hashtag"}]}"""
                    )
                    path.startsWith("/api/v1/auth/search-history/") -> json.setBody("{}")
                    // Every GraphQL call gets an error, so the follow mutation in
                    // followIsUndoneWhenTheServerRefuses fails.
                    path.startsWith("/graphql") -> json.setBody("""{"errors":[{"message":"not now"}],"data":null}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * A SavedStateHandle can be passed in; by default it is empty.
     */
    private fun viewModel(state: SavedStateHandle = SavedStateHandle()): SearchViewModel {
        val ownerScope = OwnerScope(AccountRosterStore(StorageManager(ApplicationProvider.getApplicationContext())))
        // The same monolith Apollo client backs both the profile and the feed repositories.
        val apollo = ApolloModule.provideMonolithApolloClient(OkHttpClient())
        return SearchViewModel(
            state,
            SearchRepository(JsonApi.create(SearchApi::class.java)),
            UserProfileRepository(apollo),
            FeedRepository(
                JsonApi.create(FeedApi::class.java), db.feedDao(), ownerScope, JsonApi.create(ProfileApi::class.java),
                ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), apollo,
            ),
            SettingsRepository(JsonApi.create(SettingsApi::class.java), db.feedDao(), ownerScope),
        )
    }

    /**
     * Polls for up to 10 s and then asserts the condition, so a timeout fails with "timed out"
     * instead of returning quietly.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The typed query waits out a debounce on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A short real sleep also gives the server and the IO threads time to answer.
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun typedQueryIsSearchedSplitByKindAndRecordedOnce() {
        val model = viewModel()

        model.onQueryChange("ca")
        waitUntil { model.results.value is SearchSuccessState }

        val state = model.results.value as SearchSuccessState
        // All five hits are kept. The hashtag hit d5 falls into none of the four per-kind lists
        // checked below.
        assertEquals(5, state.results.size)
        assertEquals(listOf("d1"), state.users.map { it.documentId })
        assertEquals(listOf("d2"), state.communities.map { it.documentId })
        assertEquals(listOf("d3"), state.feeds.map { it.documentId })
        assertEquals(listOf("d4"), state.liveRooms.map { it.documentId })
        assertEquals("ca", model.submittedQuery.value)

        // Submitting the query already shown records it as a recent search, once.
        model.submitSearch()
        model.submitSearch()
        waitUntil { paths.any { it.startsWith("/api/v1/auth/search-history/") } }
        // This extra pause gives any duplicate request time to arrive before the count is taken.
        Thread.sleep(100)
        assertEquals(1, paths.count { it.startsWith("/api/v1/auth/search-history/") })

        // Under two characters the results go back to idle.
        model.onQueryChange("c ")
        // Idle is a single shared instance, so identity is checked.
        assertSame(IdleSearchState.Instance, model.results.value)
    }

    @Test
    fun followIsUndoneWhenTheServerRefuses() {
        val model = viewModel()
        // The default trending body has user u9 with is_followed false.
        waitUntil { model.trendingState.value is SearchResultsSuccessState }

        model.followUser("u9", true)
        // The wait lasts until the follow state for u9 has gone back to FollowMutationState(false,
        // false) after the refused mutation.
        waitUntil { model.followStates.value["u9"] == FollowMutationState(false, false) }

        val trending = (model.trendingState.value as SearchResultsSuccessState).results
        assertEquals(false, trending.single().isFollowed)
        // This confirms that the follow attempt did reach the GraphQL endpoint.
        assertTrue(paths.any { it.startsWith("/graphql") })
    }

    private lateinit var nav: NavHostController

    /**
     * The profile and comments routes just print their argument, so navigation can be checked by
     * text.
     */
    private fun showSearchTab(model: SearchViewModel) = compose.setContent {
        nav = rememberNavController()
        NavHost(nav, startDestination = "search") {
            composable("search") { SearchGlobalScreen(nav, model) }
            composable("user_profile/{userId}") { Text("profile " + it.arguments?.getString("userId")) }
            composable("comments/{feedId}") { Text("post " + it.arguments?.getString("feedId")) }
        }
    }

    @Test
    fun aBlankQueryShowsTrendingUsersAndPostsThatOpenTheirRoutes() {
        // The body is set before viewModel() is called, so the trending load gets these two hits.
        trending = """{"results":[
            {"document_id":"t2","item_type":"user","user_id":"u2","username":"dana","full_name":"Dana Ray"},
            {"document_id":"t3","item_type":"feed","feed_id":"f3","user_username":"eli","content":"Cats at dawn"}]}"""
        showSearchTab(viewModel())

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Dana Ray").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.search_trending_users)).assertExists()
        compose.onNodeWithText(context.getString(R.string.search_trending_posts)).assertExists()
        compose.onNodeWithText("Cats at dawn").performClick()
        compose.onNodeWithText("post f3").assertExists()
        // The back stack must be changed on the UI thread.
        compose.runOnUiThread { nav.popBackStack() }
        compose.onNodeWithText("Dana Ray").performClick()
        // The profile route receives the username "dana", not the user_id "u2".
        compose.onNodeWithText("profile dana").assertExists()
    }

    @Test
    fun noTrendingShowsItsNotice() {
        // An empty trending list should show the no-trending notice and no trending-posts header.
        trending = """{"results":[]}"""
        showSearchTab(viewModel())

        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(context.getString(R.string.search_no_trending)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText(context.getString(R.string.search_trending_posts)).assertCountEquals(0)
    }
}
