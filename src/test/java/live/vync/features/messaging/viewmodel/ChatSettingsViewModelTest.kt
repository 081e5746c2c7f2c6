/*
 * Loads ChatSettingsViewModel for group "g1" from a dispatcher-driven mock server that answers the
 * conversation, its participants and PATCHes to its settings, recording each PATCH body. The
 * participants reply gives the viewer the owner role, and the conversation reply starts with
 * notification_preference "all". The view model is placed in a ViewModelStore so that
 * store.clear() in tearDown clears it. setUp waits for ConversationSuccessState, so every test
 * starts from the loaded group. patchStatus decides whether a PATCH succeeds with a muted reply or
 * fails with a 403 and a detail message.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.translation.AutoTranslateChats
import live.vync.core.waitUntil
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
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
import org.robolectric.annotation.Config

/** A group's chat settings: the owner may not leave, and choosing "mute" notifications saves the preference and the mute together. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatSettingsViewModelTest {
    private val server = MockWebServer()
    /**
     * Handed to TestAccounts and cancelled in tearDown after the store is cleared.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val store = ViewModelStore()
    /**
     * Filled from the server's dispatcher thread and read by the test thread, hence a thread-safe
     * list.
     */
    private val patches = CopyOnWriteArrayList<String>()
    /**
     * Read by the dispatcher on each PATCH, so a test must set it before triggering a change.
     */
    private var patchStatus = 200
    private lateinit var db: VyncDatabase
    private lateinit var vm: ChatSettingsViewModel

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Drops everything up to "/api/v1/", so the cases below match on the rest; any
                // unmatched path gets a 404.
                val path = request.path!!.substringAfter("/api/v1/")
                return when {
                    request.method == "PATCH" && path == "messaging/conversations/g1/settings" -> {
                        patches += request.body.readUtf8()
                        if (patchStatus != 200) MockResponse().setResponseCode(patchStatus).setBody("""{"detail":"no"}""")
                        else json("""{"is_muted":true,"notification_preference":"mute"}""")
                    }
                    // No participants and the role "owner"; the test expects this to give
                    // canLeaveGroup false and canEditGroupIcon true.
                    path == "messaging/conversations/g1/participants" -> json("""{"participants":[],"current_user_role":"owner"}""")
                    path == "messaging/conversations/g1" -> json(
                        """{"id":"g1","conversation_type":"group","name":"Trip","settings":{"notification_preference":"all"}}""",
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db, scope)
        vm = ChatSettingsViewModel(
            accounts.messaging(), MediaRepository(accounts.retrofit.create(MediaApi::class.java), context) { null }, AutoTranslateChats(accounts.storage),
        )
        store.put("settings", vm)
        vm.loadSettings("g1", silent = false)
        // loaded() below casts this state, so a test that runs before the load succeeds would
        // throw.
        waitUntil { vm.uiState.value is ConversationSuccessState }
    }

    @After
    fun tearDown() {
        store.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Throws ClassCastException if the state is anything but success.
     */
    private fun loaded() = vm.uiState.value as ConversationSuccessState

    @Test
    fun theOwnerCannotLeaveAndMutingNotificationsSavesBoth() {
        assertFalse(loaded().canLeaveGroup)
        assertTrue(loaded().canEditGroupIcon)

        // One setting change, after which the test expects a single PATCH carrying both
        // notification_preference and is_muted.
        vm.updateSetting("g1", ChatSettingKey.NOTIFICATION_PREFERENCE, "mute")

        waitUntil { loaded().settings.isMuted && !vm.loadingFlow.value }
        assertEquals("mute", loaded().settings.notificationPreference)
        val body = patches.single()
        // The body is passed as the failure message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"notification_preference\":\"mute\"") && body.contains("\"is_muted\":true"))
    }

    @Test
    fun aRefusedChangeKeepsTheSettingsAsTheyWere() {
        // Set before the change, so the dispatcher answers this PATCH with 403.
        patchStatus = 403
        vm.updateSetting("g1", ChatSettingKey.MUTE, true)

        // Waits for the PATCH to reach the server and for loading to end, so the checks see the
        // state after the refusal was handled.
        waitUntil { patches.isNotEmpty() && !vm.loadingFlow.value }
        // Both values are still those of the initial load: not muted, and preference "all".
        assertFalse(loaded().settings.isMuted)
        assertEquals("all", loaded().settings.notificationPreference)
    }
}
