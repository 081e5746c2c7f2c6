package live.vync.features.messaging.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The message requests inbox lists only pending requests that others sent to me, once each. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MessageRequestsViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val store = ViewModelStore()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        store.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun onlyRequestsOthersSentMeAreListedOnce() {
        val request = """{"id":"r1","conversation_type":"individual","request_state":"pending","requested_by_me":false}"""
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"results":[$request,$request,{"id":"mine","conversation_type":"individual","request_state":"pending","requested_by_me":true},
                {"id":"old","conversation_type":"individual","request_state":"accepted","requested_by_me":false}],"request_count":3}""",
            ),
        )
        val accounts = TestAccounts(db, scope)
        accounts.roster.setActiveId("me")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = accounts.retrofit.create(MessagingApi::class.java)
        val vm = MessageRequestsViewModel(accounts.messaging(api), VyncGalvatoClient(api, context, UserSessionService()), accounts.roster)
        store.put("requests", vm)

        waitUntil { !vm.requests.value.isLoading && vm.requests.value.items.isNotEmpty() }
        assertEquals(listOf("r1"), vm.requests.value.items.map { it.id })
        assertEquals(3, vm.requests.value.serverCount)
        assertTrue(server.takeRequest().path!!.contains("requests=true"))
    }
}
