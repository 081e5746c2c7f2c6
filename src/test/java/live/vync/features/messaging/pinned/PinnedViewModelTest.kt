package live.vync.features.messaging.pinned

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.service.PinnedMessageService
import live.social.features.messaging.models.ConversationType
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

/** Pinning: a pin made in one open list of the chat shows in the other, and so does its unpin. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PinnedViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path.orEmpty().endsWith("pinned-messages") -> MockResponse().setBody("""{"results":[]}""")
                request.method == "POST" -> MockResponse().setBody("""{"pinned_message":{"id":"p1","message_id":"m1","content":"hi"}}""")
                request.method == "DELETE" -> MockResponse().setResponseCode(204)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aPinAndItsUnpinReachEveryOpenListOfTheChat() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = TestAccounts(db).messaging()
        val service = PinnedMessageService()
        val chat = PinnedViewModel(repository, service)
        val banner = PinnedViewModel(repository, service)
        chat.load("c1", ConversationType.GROUP, "owner")
        banner.load("c1", ConversationType.GROUP, "owner")
        settle { !chat.state.value.isLoading && !banner.state.value.isLoading }

        chat.pin("m1")
        settle { banner.state.value.pins.isNotEmpty() }
        assertEquals(listOf("m1"), chat.state.value.pins.map { it.messageId })
        assertEquals(listOf("m1"), banner.state.value.pins.map { it.messageId })

        banner.unpin("m1")
        settle { chat.state.value.pins.isEmpty() }
        assertEquals(emptyList<String>(), chat.state.value.pins.map { it.messageId })
    }
}
