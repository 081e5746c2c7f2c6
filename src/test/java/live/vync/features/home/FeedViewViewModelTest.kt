/*
 * Exercises the comment logic of FeedViewViewModel over real repositories, with a Room database
 * held in memory and a MockWebServer whose dispatcher plays the API. setUp installs the
 * dispatcher, starts the server, points the server-address property at it and opens the database;
 * viewModel() then wires every repository from those shared pieces, and tearDown undoes each step.
 * Each test drives the model through its public calls and polls its state flows with waitUntil,
 * because the network work runs off the test thread. The fields likeCode and sentComment carry
 * state between the dispatcher and the tests in both directions.
 */
package live.vync.features.home

import live.vync.core.waitUntil
import android.content.Context
import android.net.Uri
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
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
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
import live.vync.features.home.viewmodel.CommentsSuccess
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * A post's thread as the app joins it: its comments come from a server on localhost that the
 * server-address setting names; a like shows at once and is undone when the server refuses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedViewViewModelTest {
    private val server = MockWebServer()
    /**
     * Handed to the account purger in viewModel(); tearDown cancels it so that work started by one
     * test does not outlive it.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase

    /** Answers like requests with this code. */
    private var likeCode = 200
    /**
     * Set on the server's dispatching thread and read by the test thread in waitUntil, so it is
     * marked volatile to make the write visible.
     */
    @Volatile private var sentComment = ""

    /**
     * Builds one comment's JSON; with likes = 2 the comment starts at two likes and not liked by
     * the caller, which the like test counts up from.
     */
    private fun comment(id: String, likes: Int) =
        """{"id":"$id","feed":"f1","user":"u1","content":"c $id","likes_count":$likes,"has_liked":false,"created_at":"2024-05-01T10:00:00Z"}"""

    @Before
    fun setUp() {
        // Every request is answered by matching its path with the "/api/v1" prefix removed;
        // anything unmatched gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().removePrefix("/api/v1")
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    path.startsWith("/feed/feeds/f1/") -> json.setBody("""{"id":"f1","content":"the post"}""")
                    // Replies of c1 come back empty, so a later reply is the thread's only entry.
                    path.startsWith("/feed/comments/?parent=c1") -> json.setBody("""{"results":[],"next":null}""")
                    path.startsWith("/feed/comments/?feed=f1") ->
                        json.setBody("""{"results":[${comment("c1", 2)},${comment("c2", 0)}],"next":null}""")
                    // The code comes from likeCode at the time of the request, so a test can
                    // switch it between two likes and make the second one fail.
                    path.endsWith("/like/") -> json.setResponseCode(likeCode).setBody("""{"has_liked":true,"likes_count":3}""")
                    path == "/feed/comments/" && request.method == "POST" ->
                        json.setBody(comment("c3", 0)).also { sentComment = request.body.readUtf8() }
                    path.contains("get_upload_urls_bulk") -> {
                        // Echoes back the filename the client asked for; the upload URL points at
                        // this same server's /s3 path, and the key is what the comment must carry
                        // later.
                        val name = Regex("\"filename\":\"([^\"]+)").find(request.body.readUtf8())!!.groupValues[1]
                        json.setBody("""{"results":[{"filename":"$name","asset_id":"a1","url":"${server.url("/s3")}","key":"uploads/a1/clip.mp4"}]}""")
                    }
                    path.startsWith("/s3") -> MockResponse().setResponseCode(204)
                    path.contains("confirm_upload_bulk") -> json.setBody("""{"results":[]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        FakeAndroidKeyStore.install()
        server.start()
        // Set after start so the URL holds the port the server actually bound.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Undoes setUp in reverse, clearing the property so a later test does not reach a server
        // that is shut down.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds the graph by hand; storage, roster, ownerScope and sessions are created once and
     * shared, so the feed, comment and auth sides all see the same account state.
     */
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

    /**
     * Reads as empty while the state is anything but CommentsSuccess, so size checks keep waiting
     * through loading rather than failing.
     */
    private fun FeedViewViewModel.loadedComments() = (comments.value as? CommentsSuccess)?.comments.orEmpty()

    @Test
    fun commentLikeShowsAtOnceAndIsUndoneWhenTheServerRefuses() {
        val model = viewModel()
        model.loadComments("f1", clearExisting = true)
        waitUntil { model.loadedComments().size == 2 }

        // c1 starts at 2 likes, so the optimistic count is 3.
        model.setCommentLike("c1", true)
        // The like shows before the server answers.
        assertEquals(3, model.loadedComments().first { it.id == "c1" }.likesCount)
        // Waits for a second request to reach the server, so the like call has left before its
        // answer is awaited.
        waitUntil { server.requestCount >= 2 }
        waitUntil { model.likeStatuses.value["c1"]?.hasLiked == true }

        // From here the like request gets 500: c2 goes from 0 to 1 at once, then back to 0 and not
        // liked once the failure comes back.
        likeCode = 500
        model.setCommentLike("c2", true)
        assertEquals(1, model.loadedComments().first { it.id == "c2" }.likesCount)
        waitUntil { model.loadedComments().first { it.id == "c2" }.likesCount == 0 }
        assertEquals(false, model.loadedComments().first { it.id == "c2" }.hasLiked)
    }

    @Test
    fun aReplyJoinsItsThreadAndNotTheTopLevelComments() {
        val model = viewModel()
        model.loadComments("f1", clearExisting = true)
        waitUntil { model.loadedComments().size == 2 }
        model.loadReplies("c1")
        waitUntil { model.replies.value is CommentsSuccess }

        // The dispatcher answers any comment POST with c3, so the reply under c1 must land in
        // replies only, while the top-level list keeps c1 and c2 in order.
        model.addComment("f1", "me too", "c1", emptyList(), emptyList(), null)
        waitUntil { (model.replies.value as CommentsSuccess).comments.map { it.id } == listOf("c3") }
        assertEquals(listOf("c1", "c2"), model.loadedComments().map { it.id })
    }

    @Test
    fun aPickedFileIsUploadedAndSentWithTheComment() {
        // Four bytes of text, matching the size given to the MediaFile below.
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "clip.mp4").apply { writeText("clip") }
        val model = viewModel()

        model.addComment("f1", "look", null, emptyList(), listOf(MediaFile(uri = Uri.fromFile(file), type = MediaType.VIDEO, displayName = "clip.mp4", size = 4, dateAdded = 0)), null)

        waitUntil { sentComment.isNotEmpty() }
        // The key came from the upload-URL answer, so finding it in the posted comment shows the
        // file went through the upload steps before the comment was sent.
        assertTrue(sentComment, sentComment.contains("uploads/a1/clip.mp4"))
    }
}
