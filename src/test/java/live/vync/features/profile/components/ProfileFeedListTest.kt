/*
 * Tests ProfileFeedList, a Compose list of a user's posts, in a Robolectric app whose Application
 * stands in for Hilt's generated component. FeedListTestApp builds, on first request, an in-memory
 * Room database, test feeds from TestAccounts and a FeedViewTracker. It returns them through an
 * object implementing FeedListEntryPoint, so entry points looked up from the application get these
 * instances. The tests check that a post's action buttons reach the list's callback slots, that a
 * stopped screen takes the list's handle out of autoplay, that a short first page asks for more,
 * and that a settled scroll reports its end. tearDown cancels the app's scope and closes the
 * database after each test.
 */
package live.vync.features.profile.components

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.video.autoplay.AutoplayCoordinator
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.home.models.Feed
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.features.auth.models.User
import live.vync.features.explore.JsonApi
import live.vync.features.home.components.FeedListEntryPoint
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.IdleState
import live.vync.features.profile.viewmodel.ProfileState
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter
import live.vync.features.rewards.v2.api.RewardsV2Api
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's entry points as the list reads them: the feed view tracker over an in-memory database. */
class FeedListTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The reporter's scope; it is cancelled in tearDown.
     */
    val scope = CoroutineScope(SupervisorJob())
    /**
     * Kept so tearDown can close the database, and null if the component was never requested.
     */
    var db: VyncDatabase? = null
    /**
     * Built on first request of the component, so a test that never reads an entry point builds no
     * database.
     */
    private val component by lazy {
        // The key store is installed before the database and accounts are built.
        FakeAndroidKeyStore.install()
        // Main-thread queries are allowed because Compose tests call into the database from the
        // main thread.
        val db = Room.inMemoryDatabaseBuilder(this, VyncDatabase::class.java).allowMainThreadQueries().build()
        this.db = db
        val feeds = TestAccounts(db).feeds()
        // The three lambdas throw if called, so a test that reaches them fails.
        val reporter = ActiveMinuteReporter(
            RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)),
            { error("not used") }, { error("not used") }, { error("not used") }, scope,
        )
        val tracker = FeedViewTracker(feeds, reporter)
        // The object also implements GeneratedComponent, the marker type of Hilt's generated
        // components.
        object : FeedListEntryPoint, GeneratedComponent {
            // No test here plays video, so asking for the player pool fails the test.
            override fun videoPlayerPool() = error("not used")
            override fun feedViewTracker() = tracker
            override fun feedRepository() = feeds
        }
    }

    /**
     * Hilt's entry-point lookup casts this return value to the requested entry point interface.
     */
    override fun generatedComponent(): Any = component
}

/** A user's posts on the profile: each post shows, and its actions reach the slots the profile screens fill. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = FeedListTestApp::class)
class ProfileFeedListTest {
    /**
     * Order 0 puts the host activity rule outside the compose rule, so it is in place before the
     * compose rule starts.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun tearDown() {
        val app = ApplicationProvider.getApplicationContext<FeedListTestApp>()
        app.scope.cancel()
        app.db?.close()
    }

    @Test
    fun aPostShowsAndItsActionsReachTheProfileSlots() {
        // Records calls in the order they happen, as "<action> <args>".
        val calls = mutableListOf<String>()
        val post = Feed("f1", content = "first light over the bay", user = User(id = "u2", username = "ana"))
        compose.setContent {
            // Each lambda records the action label the test expects through that slot; for example
            // a Like tap arrives through onShareClick and records "like f1".
            ProfileFeedList(
                FeedsSuccess(listOf(post)),
                onMediaClick = { calls += "open $it" },
                onCommentClick = { calls += "author $it" },
                onShareClick = { calls += "like $it" },
                onSaveClick = { calls += "save $it" },
                onPlay = { calls += "comments $it" },
                onSubmit = { id, text -> calls += "share $id $text" },
                onDialogClick = { id, own, author -> calls += "menu $id $own $author" },
                emptyTitle = "u1",
            )
        }

        compose.onNodeWithText("first light over the bay").assertExists()
        // Taps go in the same order as the expected list below, so the recorded order must match.
        compose.onNodeWithContentDescription("Like").performClick()
        compose.onNodeWithContentDescription("Comment").performClick()
        compose.onNodeWithContentDescription("Save").performClick()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.onNodeWithContentDescription("More options").performClick()

        // Share passes the post id with its content, and the menu passes the id, false for own,
        // and the author's username "ana".
        assertEquals(listOf("like f1", "comments f1", "save f1", "share f1 first light over the bay", "menu f1 false ana"), calls)
    }

    @Test
    fun aListWhoseScreenStopsLeavesAutoplay() {
        val screen = object : LifecycleOwner {
            // The owner starts RESUMED so the list registers with autoplay when it is composed.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        compose.setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides screen) {
                ProfileFeedList(FeedsSuccess(listOf(Feed("f1", content = "one short post"))))
            }
        }
        // The active handle is read once composition is idle.
        val handle = compose.runOnIdle { AutoplayCoordinator.Empty.activeHandle.value }
        assertTrue(handle in AutoplayCoordinator.Empty.handles)

        // Moving the lifecycle down to CREATED corresponds to the screen stopping.
        compose.runOnIdle { screen.registry.currentState = Lifecycle.State.CREATED }
        // Checked on idle, so the lifecycle change has been processed before the handle set is
        // read.
        compose.runOnIdle { assertFalse(handle in AutoplayCoordinator.Empty.handles) }
    }

    @Test
    fun aFirstPageShorterThanTheScreenAfterLoadingAsksForMore() {
        // Counts calls to onFollowClick, which this test expects once the list's end is reached.
        var endReached = 0
        // Starts idle, so no end-reached call can happen before posts load.
        val state = mutableStateOf<ProfileState>(IdleState.INSTANCE)
        compose.setContent { ProfileFeedList(state.value, onFollowClick = { endReached++ }) }
        compose.waitForIdle()

        // One short post does not fill the screen, and hasMore = true, so the list should ask for
        // the next page.
        state.value = FeedsSuccess(listOf(Feed("f1", content = "one short post")), hasMore = true)
        compose.onNodeWithText("one short post").assertExists()
        // Exactly one request is expected, not one per recomposition.
        assertEquals(1, endReached)
    }

    @Test
    fun aScrollThatComesToRestReportsScrollingEnded() {
        val scrolling = mutableListOf<Boolean>()
        // Twelve posts are enough that a swipe actually scrolls the list.
        val posts = (1..12).map { Feed("f$it", content = "post number $it") }
        compose.setContent { ProfileFeedList(FeedsSuccess(posts), onRefreshing = { scrolling += it }) }

        compose.onRoot().performTouchInput { swipeUp() }
        compose.waitForIdle()

        // A true shows scrolling started, and the last value false shows it was reported as ended
        // once the list came to rest.
        assertTrue(true in scrolling)
        assertEquals(false, scrolling.last())
    }
}
