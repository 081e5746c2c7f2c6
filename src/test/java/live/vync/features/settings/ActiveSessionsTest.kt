package live.vync.features.settings

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel.UiState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The signed-in sessions and signing devices out, against a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ActiveSessionsTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private val sessions = java.util.Collections.synchronizedList(mutableListOf("s1", "s2", "s3"))

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    request.method == "DELETE" && path.endsWith("/auth/sessions/s3/") ->
                        MockResponse().setResponseCode(403).setBody("""{"detail":"Session belongs to another account"}""")
                    request.method == "DELETE" && path.contains("/auth/sessions/") -> {
                        val id = path.trimEnd('/').substringAfterLast('/')
                        sessions.remove(id)
                        json("""{"revoked":1,"device_id":"$id"}""")
                    }
                    path.endsWith("/auth/sessions/logout-all/") -> {
                        sessions.retainAll(listOf("s1"))
                        MockResponse().setResponseCode(204)
                    }
                    path.endsWith("/auth/sessions/") ->
                        json("""{"results":[${sessions.joinToString(",") { """{"id":"$it","is_current":${it == "s1"}}""" }}]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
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

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun viewModel(): ActiveSessionsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        return ActiveSessionsViewModel(
            SettingsRepository(retrofit.create(SettingsApi::class.java), db.feedDao(), OwnerScope(AccountRosterStore(StorageManager(context)))),
        )
    }

    private fun ActiveSessionsViewModel.ids() = (sessions.value as? UiState.SessionsSuccess)?.sessions?.map { it.id }

    @Test
    fun signingOutOneDeviceReloadsTheListAndARefusalSaysWhyAndKeepsIt() {
        val model = viewModel()
        waitUntil { model.ids() == listOf("s1", "s2", "s3") }

        model.revokeSession("s2")
        waitUntil { model.ids() == listOf("s1", "s3") && model.revokingSessionId.value == null }
        assertEquals(listOf("s1", "s3"), model.ids())

        model.revokeSession("s3")
        waitUntil { model.actionError.value != null }
        assertTrue(model.actionError.value!!.contains("Session belongs to another account"))
        assertEquals(listOf("s1", "s3"), model.ids())
        assertNull(model.revokingSessionId.value)
    }

    @Test
    fun signingOutAllOthersLeavesOnlyThisDevice() {
        val model = viewModel()
        waitUntil { model.ids()?.size == 3 }

        model.signOutAllOthers()
        waitUntil { model.ids() == listOf("s1") }
        assertEquals(listOf("s1"), model.ids())
        assertNull(model.actionError.value)
    }
}
