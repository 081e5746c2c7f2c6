package live.vync.features.video

import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.home.api.CommentApi
import live.vync.features.home.api.FeedApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.CommentRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.mention.EmptyMentionSuggester
import live.vync.features.profile.api.ProfileApi
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import live.vync.features.video.components.ShortsCommentsSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shorts comments sheet over a clip: its comments come from the server the setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ShortsCommentsSheetTest {
    // The compose rule starts a plain ComponentActivity, which the app's manifest doesn't register.
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val component = ComponentName(context, ComponentActivity::class.java)
            shadowOf(context.packageManager).apply {
                addActivityIfNotPresent(component)
                addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase

    private fun comment(id: String) =
        """{"id":"$id","feed":"f1","user":"u1","content":"c $id","likes_count":0,"has_liked":false,"created_at":"2024-05-01T10:00:00Z"}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().removePrefix("/api/v1")
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    path.startsWith("/feed/feeds/f1/") -> json.setBody("""{"id":"f1","content":"the clip","comments":5}""")
                    path.startsWith("/feed/comments/?feed=f1") ->
                        json.setBody("""{"results":[${comment("c1")},${comment("c2")}],"next":null}""")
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
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): FeedViewViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        val sessions = AccountSessionStore(storage)
        val feedRepository = FeedRepository(
            retrofit.create(FeedApi::class.java), db.feedDao(), ownerScope, retrofit.create(ProfileApi::class.java),
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), ApolloModule.provideMonolithApolloClient(OkHttpClient()),
        )
        val authRepository = AuthRepository(
            retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
            retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), DeviceInfoProvider(context),
            AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope)),
            ownerScope, roster, sessions,
        )
        return FeedViewViewModel(
            feedRepository,
            CommentRepository(retrofit.create(CommentApi::class.java), db.commentDao(), ownerScope),
            FeedInteractionService(feedRepository, db.feedDao(), ownerScope),
            MediaRepository(retrofit.create(MediaApi::class.java), context) { null },
            RevealSeenStore(context),
            EmptyMentionSuggester.INSTANCE,
            authRepository,
        )
    }

    @Test
    fun theSheetListsTheClipsCommentsUnderItsCount() {
        val model = viewModel()
        compose.setContent { ShortsCommentsSheet("f1", onDismiss = {}, model = model) }
        val deadline = System.currentTimeMillis() + 10_000
        // The title shows the clip's own count once the clip is loaded.
        while (compose.onAllNodesWithText("Count: 5").fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
        compose.onNodeWithText("Count: 5").assertExists()
        compose.onNodeWithText("c c1").assertExists()
    }
}
