package live.vync.features.settings

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.security.AppLockStore
import live.vync.core.security.BiometricAuthService
import live.vync.core.session.UserSessionService
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import live.vync.features.settings.viewmodel.MessageResource
import live.vync.features.settings.viewmodel.PrivacyLoadedState
import live.vync.features.settings.viewmodel.Resource
import live.vync.features.settings.viewmodel.TextState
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account privacy: a switch is saved at once and shown before the server answers; a refusal puts it back and says why. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AccountPrivacyTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private val scope = CoroutineScope(SupervisorJob())
    private val patches = mutableListOf<String>()
    private var patchStatus = 200

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.endsWith("/auth/privacy-settings/me/")) return MockResponse().setResponseCode(404)
                val json = if (request.method == "PATCH") {
                    patches += request.body.readUtf8()
                    if (patchStatus != 200) return MockResponse().setResponseCode(patchStatus).setBody("""{"detail":"Not now"}""")
                    """{"settings":{"show_followers":false,"allow_messaging":"everyone"}}"""
                } else {
                    """{"show_followers":true,"allow_messaging":"everyone"}"""
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun viewModel(): AccountPrivacyViewModel {
        val accounts = TestAccounts(db, scope)
        accounts.roster.setActiveId("me")
        return AccountPrivacyViewModel(
            SettingsRepository(accounts.retrofit.create(SettingsApi::class.java), db.feedDao(), accounts.ownerScope),
            AppLockStore(accounts.storage, UserSessionService(), BiometricAuthService(accounts.context)),
            accounts.roster,
            accounts.profiles(),
            scope,
        )
    }

    private fun AccountPrivacyViewModel.shown() = uiStateFlow.value as? PrivacyLoadedState

    @Test
    fun aSwitchIsShownAtOnceAndSavedAsOneField() {
        val model = viewModel()
        await { model.shown() != null }
        assertEquals(true, model.shown()!!.settings.showFollowers)

        model.setFlag(PrivacyField.SHOW_FOLLOWERS, false)
        assertEquals(false, model.shown()!!.settings.showFollowers)
        assertEquals(setOf(PrivacyField.SHOW_FOLLOWERS), model.shown()!!.saving)
        await { model.shown()!!.saving.isEmpty() }
        assertEquals(false, model.shown()!!.settings.showFollowers)
        assertEquals("""{"show_followers":false}""", patches.single())

        model.setChoice(PrivacyField.ALLOW_MESSAGING, "everyone")
        assertEquals(1, patches.size)
    }

    @Test
    fun aRefusedSaveTurnsTheSwitchBackAndSaysWhy() {
        val model = viewModel()
        val events = java.util.Collections.synchronizedList(mutableListOf<Resource>())
        scope.launch { model.eventFlow.collect { events += it } }
        await { model.shown() != null }
        patchStatus = 400
        model.setFlag(PrivacyField.SHOW_FOLLOWERS, false)
        await { events.isNotEmpty() }
        assertEquals(true, model.shown()!!.settings.showFollowers)
        assertTrue(model.shown()!!.saving.isEmpty())
        val event = events.single()
        assertTrue(event.toString(), event is TextState || event == MessageResource(R.string.account_privacy_save_failed))
    }
}
