package live.vync.features.messaging.shared

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Rule
import org.junit.rules.ExternalResource

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.service.ConversationReadService
import live.vync.features.notifications.chat.ChatNotificationStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shared-content screen of a chat: its documents and links tabs open what is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
internal class SharedContentScreenTest {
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
    private lateinit var db: VyncDatabase
    private lateinit var vm: SharedContentViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        vm = SharedContentViewModel(
            MessagingRepository(
                JsonApi.create(MessagingApi::class.java), db.messageDao(), db.conversationDao(), db.messageDraftDao(),
                OwnerScope(AccountRosterStore(StorageManager(context))), ConversationReadService(), ChatNotificationStore(context)
            )
        )
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun documentsAndLinksOpenWhatIsTapped() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path?.substringBefore('?')) {
                "/api/v1/messaging/conversations/c1/files" -> MockResponse().setBody(
                    """{"files":[{"id":"m2","metadata":{"media":[{"url":"https://cdn.test/c.pdf","type":"document","name":"c.pdf","size":10,"mime_type":"application/pdf"}]}}]}""",
                )
                "/api/v1/messaging/conversations/c1/links" -> MockResponse().setBody("""{"links":[{"id":"l1","url":"https://example.test/a"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val documents = mutableListOf<List<Any?>>()
        val links = mutableListOf<String>()
        compose.setContent {
            SharedContentScreen("c1", {}, { links += it }, { url, name, mime, size -> documents += listOf(url, name, mime, size) }, vm)
        }
        compose.waitUntil(5_000) { vm.uiState.value.files.hasLoaded && vm.uiState.value.linksStream.hasLoaded }

        compose.onNodeWithText("Tab docs").performClick()
        compose.onNodeWithText("c.pdf").performClick()
        compose.onNodeWithText("Tab links").performClick()
        compose.onNodeWithText("https://example.test/a").performClick()

        assertEquals(listOf(listOf("https://cdn.test/c.pdf", "c.pdf", "application/pdf", 10L)), documents)
        assertEquals(listOf("https://example.test/a"), links)
    }
}
