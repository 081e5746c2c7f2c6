package live.vync.features.auth

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.DeviceApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.install.PendingInviteClaimer
import live.vync.core.install.PendingInviteStore
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.apple.AppleAuthCallbacks
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in jobs through the view model the auth screens use, against a server on localhost that the
 * server-address setting names: password login (tokens close the flow and store the session, a
 * two-factor answer opens the challenge, a refusal shows the error), email registration and the
 * password-reset mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AuthViewModelLoginTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private lateinit var storage: StorageManager

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        storage = StorageManager(context)
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): AuthViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        val sessions = AccountSessionStore(storage)
        val registrar = AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope))
        val deviceInfo = DeviceInfoProvider(context)
        val authRepository = AuthRepository(
            retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
            retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), deviceInfo,
            registrar, ownerScope, roster, sessions,
        )
        val profileRepository = ProfileRepository(
            retrofit.create(ProfileApi::class.java), db.userDao(), db.feedDao(), storage, ownerScope, registrar,
            ApolloModule.provideMonolithApolloClient(OkHttpClient()),
        )
        val invites = PendingInviteStore(context)
        return AuthViewModel(
            authRepository, storage, deviceInfo, profileRepository,
            DeviceRepository(retrofit.create(DeviceApi::class.java), storage, deviceInfo),
            PhoneRegisterContextHolder(), AppleAuthCallbacks(), invites,
            PendingInviteClaimer(invites, RewardsRepository(retrofit.create(RewardsApi::class.java), db.rewardsDao(), ownerScope), deviceInfo, scope),
        )
    }

    /** The repository call runs on Retrofit's thread; idles the main looper until [done] holds. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loginWith(vm: AuthViewModel, identifier: String, password: String) {
        vm.onIdentifierChanged(identifier)
        vm.onPasswordChanged(password)
        vm.login()
        settle { server.requestCount > 0 && !vm.submittingFlow.value }
    }

    @Test
    fun passwordLoginStoresTheSessionAndClosesTheFlow() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"access":"acc-1","refresh":"ref-1","user":{"id":"u1","username":"ana","full_name":"Ana B"}}"""
            )
        )
        val vm = viewModel()
        loginWith(vm, " ana@example.com ", "s3cret ")

        val request = server.takeRequest()
        assertEquals("/api/v1/auth/login/", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"email\":\"ana@example.com\"") && body.contains("\"password\":\"s3cret \""))
        assertTrue(vm.loginCompletedFlow.value)
        assertNull(vm.pendingTwoFactorToken.value)
        assertEquals("acc-1", storage.getEncryptedString("access_token"))
        assertEquals("u1", AccountRosterStore(storage).activeId.value)
    }

    @Test
    fun twoFactorAnswerOpensTheChallengeInsteadOfSigningIn() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"twofa_required":true,"twofa_token":"tf-9","method":"totp"}""")
        )
        val vm = viewModel()
        loginWith(vm, "ana@example.com", "s3cret")

        assertEquals("tf-9", vm.pendingTwoFactorToken.value)
        assertFalse(vm.loginCompletedFlow.value)
    }

    @Test
    fun refusedLoginShowsAnErrorAndInvalidInputSendsNothing() {
        server.enqueue(
            MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json")
                .setBody("""{"detail":"Invalid credentials"}""")
        )
        val vm = viewModel()
        loginWith(vm, "ana@example.com", "wrong")
        assertFalse(vm.loginCompletedFlow.value)
        assertTrue(vm.errorMessageFlow.value != null)

        vm.onIdentifierChanged("not an address")
        vm.login()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a valid email or phone number", vm.errorMessageFlow.value)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun emailRegistrationAsksToVerifyTheAddressAndAMismatchSendsNothing() {
        val vm = viewModel()
        vm.onIdentifierChanged("Ana@Example.com")
        vm.onFirstNameChanged("Ana")
        vm.onLastNameChanged("Bell")
        vm.onPasswordChanged("longenough1")
        vm.onConfirmPasswordChanged("different1")
        vm.register()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, server.requestCount)

        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"message":"check your inbox"}"""))
        vm.onConfirmPasswordChanged("longenough1")
        vm.register()
        settle { vm.appleFailureFlow.value != null }

        val request = server.takeRequest()
        assertEquals("/api/v1/auth/register/", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"full_name\":\"Ana Bell\""))
        assertEquals(EmailNotVerified(vm.emailFlow.value), vm.appleFailureFlow.value)
        assertFalse(vm.loginCompletedFlow.value)
    }

    @Test
    fun forgotPasswordMailsAResetCodeOrShowsWhyNot() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"message":"sent"}"""))
        server.enqueue(MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json").setBody("""{"message":"No account with this email"}"""))
        val vm = viewModel()
        vm.onEmailChange("ana@example.com")
        vm.sendPasswordReset()
        settle { vm.appleFailureFlow.value != null }
        assertEquals("/api/v1/auth/password/reset/", server.takeRequest().path)
        assertTrue(vm.appleFailureFlow.value is CodeResent)
        assertNull(vm.appleErrorMessageFlow.value)

        vm.onEmailChange("nobody@example.com")
        vm.sendPasswordReset()
        settle { vm.appleErrorMessageFlow.value != null }
        assertTrue(vm.appleErrorMessageFlow.value!!.isNotBlank())
    }
}
