package live.vync.features.settings

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.UserProfileRepository
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.auth.models.User
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.models.AccountEmailState
import live.vync.features.settings.models.AccountPhoneState
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.screens.AccountCenterScreen
import live.vync.features.settings.viewmodel.AccountCenterViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account center shows the signed-in user's phone and email masked and opens the active sessions. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AccountCenterTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.substringBefore('?').endsWith("auth/users/me/") -> MockResponse()
                    .setHeader("Content-Type", "application/json")
                    .setBody("""{"id":"u1","username":"mira","phone_number":"+4915112345678","is_phone_verified":true,"email":"mira@vync.test"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        models.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun theAccountRowsShowTheMaskedPhoneAndEmailAndOpenTheSessions() {
        val accounts = TestAccounts(db, scope)
        val feeds = accounts.feeds()
        val profile = ProfileViewModel(
            accounts.profiles(), UserProfileRepository(accounts.apollo),
            CommunityRepository(accounts.profileApi, accounts.retrofit.create(CommunitiesApi::class.java), db.communityDao(), accounts.ownerScope),
            feeds, FeedInteractionService(feeds, db.feedDao(), accounts.ownerScope), UserSessionService(),
        ).also { models.put("profile", it) }
        val center = AccountCenterViewModel(SettingsRepository(accounts.retrofit.create(SettingsApi::class.java), db.feedDao(), accounts.ownerScope))
            .also { models.put("center", it) }
        var opened = ""
        compose.setContent {
            AccountCenterScreen(
                navigator = NavHostController(ApplicationProvider.getApplicationContext()),
                onBack = {}, onPasswordSecurity = {}, onActiveSessions = { opened = "sessions" }, onTwoFactor = {},
                profileViewModel = profile, accountCenterViewModel = center,
            )
        }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("+49•••••••5678")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("mi••@vync.test").assertExists()
        compose.onNodeWithText("Active sessions").performClick()
        assertEquals("sessions", opened)
    }

    @Test
    fun anUnverifiedPhoneIsOfferedToAddAndShortValuesShowLittle() {
        assertEquals(AccountPhoneState.AddPhone, AccountPhoneState.derive(User(id = "u1", phone_number = "+4915112345678", is_phone_verified = false)))
        assertEquals(AccountEmailState.AddEmail, AccountEmailState.derive(User(id = "u1", email = " ")))
        assertEquals("+•••45", AccountPhoneState.maskedPhone("+12345"))
        assertEquals("ab@x.io", AccountEmailState.maskedEmail("ab@x.io"))
        assertEquals("@x.io", AccountEmailState.maskedEmail("@x.io"))
    }
}
