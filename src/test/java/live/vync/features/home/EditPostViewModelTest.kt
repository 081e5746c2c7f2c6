/*
 * Builds EditPostViewModel by hand on a FeedRepository whose REST calls go to a MockWebServer and
 * whose DAO is an in-memory Room database. The dispatcher answers every request under post f1 with
 * "Old title", answers a PATCH with "New title", and records each PATCH body in patches. A test
 * loads f1, waits for the draft, edits it and saves, then reads patches to see what was sent.
 * setUp points ServerAddress.PROPERTY at the server before any view model is built, and tearDown
 * clears it.
 */
package live.vync.features.home

import live.vync.core.waitUntil
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.features.home.api.FeedApi
import live.vync.features.home.edit.EditPostViewModel
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Editing a post: the edit screen's view model loads the post, takes the edits and sends only what changed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class EditPostViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    /**
     * Bodies of every PATCH, in order of arrival.
     */
    private val patches = mutableListOf<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The /api/v1 prefix is stripped, so matching works on the paths below it.
                val path = request.path.orEmpty().removePrefix("/api/v1")
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    // Only a PATCH of f1 counts as a save; its body is recorded.
                    path == "/feed/feeds/f1/" && request.method == "PATCH" -> {
                        patches += request.body.readUtf8()
                        json.setBody("""{"id":"f1","content":"the post","title":"New title","allow_comments":true}""")
                    }
                    // Any other request under f1, such as the load, gets the post with "Old
                    // title", and everything else is a 404.
                    path.startsWith("/feed/feeds/f1/") ->
                        json.setBody("""{"id":"f1","content":"the post","title":"Old title","allow_comments":true}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        FakeAndroidKeyStore.install()
        server.start()
        // testRetrofit's base moves with this property, so the REST calls reach the mock server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // Main-thread queries are allowed so DAO calls made on the main thread don't throw.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        // Cleared so later tests don't reach a stopped server.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): EditPostViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val ownerScope = OwnerScope(AccountRosterStore(StorageManager(context)))
        val feedRepository = FeedRepository(
            retrofit.create(FeedApi::class.java), db.feedDao(), ownerScope, retrofit.create(ProfileApi::class.java),
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), ApolloModule.provideMonolithApolloClient(OkHttpClient()),
        )
        return EditPostViewModel(feedRepository, FeedInteractionService(feedRepository, db.feedDao(), ownerScope), EmptyMentionSuggester.INSTANCE)
    }

    @Test
    fun editedTitleIsSavedAsTheOnlyChangedField() {
        val model = viewModel()
        model.feedId = "f1"
        model.load("f1")
        // The draft is filled once the load's response has been applied.
        waitUntil { model.uiState.value.draft != null }
        assertEquals("Old title", model.uiState.value.draft!!.title)

        // The spaces around the title are trimmed before sending, so the patch has "New title".
        model.onTitleChange("  New title ")
        model.save()
        waitUntil { model.uiState.value.saved }

        // single() also fails if the save sent more than one PATCH.
        val body = Json.parseToJsonElement(patches.single()).jsonObject
        // The content and comment setting were not touched, so the body has only the title key.
        assertEquals(setOf("title"), body.keys)
        assertEquals("New title", body["title"]!!.jsonPrimitive.content)
        assertFalse(model.uiState.value.saving)
    }

    @Test
    fun unchangedDraftSendsNothing() {
        val model = viewModel()
        model.feedId = "f1"
        model.load("f1")
        waitUntil { model.uiState.value.draft != null }

        // Whitespace around the same text is no change.
        model.onContentChange("the post  ")
        model.save()
        // Runs what save posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(patches.isEmpty())
        // A save that sends nothing must not leave the model marked as saving.
        assertFalse(model.uiState.value.saving)
    }
}
