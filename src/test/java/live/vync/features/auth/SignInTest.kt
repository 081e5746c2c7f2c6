package live.vync.features.auth

import android.content.Context
import android.net.Uri
import android.os.Looper
import java.util.concurrent.TimeUnit
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.credentials.playservices.GoogleSignInProviderStandIn
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import live.social.R
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.DeviceApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.ComposeHostActivity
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
import live.vync.features.auth.repository.logoutRemotely
import live.vync.features.auth.screens.LoginScreen
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

/**
 * Sign-in jobs through the view model the auth screens use, against a server on localhost that the
 * server-address setting names: password login (tokens close the flow and store the session, a
 * two-factor answer opens the challenge, a refusal shows the error), Google and Apple sign-in, email
 * registration, the password-reset mail and adding an email or phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SignInTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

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

    private class Parts(
        val auth: AuthRepository, val deviceInfo: DeviceInfoProvider, val profile: ProfileRepository,
        val device: DeviceRepository, val invites: PendingInviteStore, val claimer: PendingInviteClaimer,
    )

    private fun parts(): Parts {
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
        val rewards = RewardsRepository(retrofit.create(RewardsApi::class.java), db.rewardsDao(), ownerScope)
        return Parts(
            authRepository, deviceInfo, profileRepository,
            DeviceRepository(retrofit.create(DeviceApi::class.java), storage, deviceInfo),
            invites, PendingInviteClaimer(invites, rewards, deviceInfo, scope),
        )
    }

    private fun viewModel(apple: AppleAuthCallbacks = AppleAuthCallbacks(), holder: PhoneRegisterContextHolder = PhoneRegisterContextHolder()): AuthViewModel = parts().let {
        AuthViewModel(
            it.auth, storage, it.deviceInfo, it.profile, it.device,
            holder, apple, it.invites, it.claimer,
        )
    }

    private fun otpModel(destination: String, channel: OtpChannel, purpose: OtpPurpose, holder: PhoneRegisterContextHolder = PhoneRegisterContextHolder()) =
        parts().let {
            OtpVerifyViewModel(
                it.auth, it.device, it.deviceInfo, storage, it.profile, holder, it.claimer,
                SavedStateHandle(mapOf("destination" to destination, "channel" to channel.name, "purpose" to purpose.name)),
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
    fun phoneRegistrationSendsACodeAndTheCodeCreatesTheAccountWithTheFormsNameAndPassword() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/auth/phone/register/send-otp/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"message":"sent"}""")
                "/api/v1/auth/phone/register/verify/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"access":"acc-9","refresh":"ref-9","user":{"id":"u9","username":"ivo"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // One holder, as the app's wiring hands the same one to the form and to the code step.
        val holder = PhoneRegisterContextHolder()
        val vm = viewModel(holder = holder)
        vm.onIdentifierChanged("+15551234567")
        vm.onFirstNameChanged("Ivo")
        vm.onLastNameChanged("Kern")
        vm.onPasswordChanged("longenough1")
        vm.register()
        settle { vm.appleFailureFlow.value != null }
        assertEquals(PhoneRegisterOtpSent("+15551234567"), vm.appleFailureFlow.value)

        val otp = otpModel("+15551234567", OtpChannel.PHONE, OtpPurpose.REGISTER, holder)
        otp.onOtpChange("112233")
        otp.verify()
        settle { otp.verificationDone.value }
        val sent = generateSequence { server.takeRequest(200, TimeUnit.MILLISECONDS) }.toList()
        val verify = sent.first { it.path == "/api/v1/auth/phone/register/verify/" }.body.readUtf8()
        assertTrue(verify, verify.contains("\"otp\":\"112233\"") && verify.contains("\"password\":\"longenough1\"") &&
            verify.contains("\"full_name\":\"Ivo Kern\""))
        assertEquals("acc-9", storage.getEncryptedString("access_token"))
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

    @Test
    fun aPhoneCodeSignsInAndAPhoneRegistrationWithoutItsSessionSendsNothing() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/auth/phone/login/verify/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"access":"acc-2","refresh":"ref-2","user":{"id":"u2","username":"bo"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val login = otpModel("+15551234567", OtpChannel.PHONE, OtpPurpose.LOGIN)
        login.onOtpChange("12345")
        login.verify()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, server.requestCount)

        login.onOtpChange("123456")
        login.verify()
        settle { login.verificationDone.value }
        assertTrue(login.verificationDone.value)
        assertEquals("/api/v1/auth/phone/login/verify/", server.takeRequest().path)
        assertEquals("acc-2", storage.getEncryptedString("access_token"))

        val register = otpModel("+15551234567", OtpChannel.PHONE, OtpPurpose.REGISTER)
        register.onOtpChange("654321")
        register.verify()
        settle { register.errorMessage.value != null }
        assertEquals("Session expired. Please go back and try again.", register.errorMessage.value)
        assertFalse(register.verificationDone.value)
        val paths = generateSequence { server.takeRequest(200, TimeUnit.MILLISECONDS)?.path }.toList()
        assertFalse(paths.toString(), paths.any { it!!.contains("register") })
    }

    @Test
    fun twoFactorCodeSignsInAndAWrongCodeIsNamed() {
        server.enqueue(
            MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
                .setBody("""{"detail":"TWOFA_INVALID_CODE"}""")
        )
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"access":"acc-3","refresh":"ref-3","user":{"id":"u3","username":"cy"}}""")
        )
        val vm = viewModel()
        vm.completeTwoFactorLogin("tf-9", "000000", rememberDevice = false, isBackupCode = false)
        settle { vm.twoFactorError.value != null }
        assertEquals("Incorrect code. Try again.", vm.twoFactorError.value)
        assertFalse(vm.loginCompletedFlow.value)

        vm.completeTwoFactorLogin("tf-9", " 123456 ", rememberDevice = true, isBackupCode = false)
        settle { vm.loginCompletedFlow.value }
        assertEquals("/api/v1/auth/twofa/verify/", server.takeRequest().path)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"twofa_token\":\"tf-9\"") && body.contains("\"code\":\"123456\""))
        assertNull(vm.twoFactorError.value)
        assertEquals("acc-3", storage.getEncryptedString("access_token"))
        assertEquals("u3", AccountRosterStore(storage).activeId.value)
    }

    @Test
    fun mailedCodeSetsTheNewPassword() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"message":"Password reset"}"""))
        val vm = viewModel()
        vm.resetPassword(" ana@example.com ", "482913", "n3w-secret")
        settle { vm.appleFailureFlow.value != null }

        val request = server.takeRequest()
        assertEquals("/api/v1/auth/password/reset/confirm/", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"email\":\"ana@example.com\"") && body.contains("\"code\":\"482913\"") &&
            body.contains("\"new_password\":\"n3w-secret\"") && body.contains("\"confirm_password\":\"n3w-secret\""))
        assertEquals(CodeResent("Password reset"), vm.appleFailureFlow.value)
    }

    @Test
    fun logOutEndsThisDevicesSessionEvenWhenTheServerRefuses() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"access":"acc-4","refresh":"ref-4","user":{"id":"u4","username":"di"}}""")
        )
        server.enqueue(MockResponse().setResponseCode(500))
        val p = parts()
        runBlocking { p.auth.login("di@example.com", "s3cret", p.deviceInfo.buildDeviceInformation()) }
        assertEquals("acc-4", storage.getEncryptedString("access_token"))

        assertTrue(runBlocking { p.auth.logoutRemotely(null) }.isFailure)
        server.takeRequest()
        val logout = server.takeRequest()
        assertEquals("/api/v1/auth/logout/", logout.path)
        assertTrue(logout.body.readUtf8().contains("\"device_id\":\"" + p.deviceInfo.buildDeviceInformation().deviceId + "\""))
        assertNull(storage.getEncryptedString("access_token"))
        assertNull(AccountRosterStore(storage).activeId.value)
    }

    @Test
    fun appleRedirectWithItsStateSignsInAndAForeignStateIsIgnored() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/auth/oauth/apple/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"access":"acc-5","refresh":"ref-5","user":{"id":"u5","username":"eve"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val apple = AppleAuthCallbacks()
        val vm = viewModel(apple)
        val context = ApplicationProvider.getApplicationContext<Context>()
        vm.startAppleSignIn(context)
        // The sign-in page opened in the browser carries the state the redirect must bring back.
        val opened = shadowOf(context as android.app.Application).nextStartedActivity
        val state = Uri.parse(opened.getStringExtra("live.vync.webview.url")).getQueryParameter("state")!!

        apple.onRedirect("state=forged&id_token=x.y.z&code=c0")
        settle { !apple.pending }
        assertFalse(vm.loginCompletedFlow.value)

        vm.startAppleSignIn(context)
        val second = shadowOf(context).nextStartedActivity
        val fresh = Uri.parse(second.getStringExtra("live.vync.webview.url")).getQueryParameter("state")!!
        assertTrue(fresh != state)
        apple.onRedirect("state=$fresh&id_token=h.e30.s&code=c1&user=" + Uri.encode("""{"name":{"firstName":"Eve","lastName":"Ng"},"email":"eve@example.com"}"""))
        settle { vm.loginCompletedFlow.value }
        val sent = generateSequence { server.takeRequest(200, TimeUnit.MILLISECONDS) }.first { it.path == "/api/v1/auth/oauth/apple/" }
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("\"id_token\":\"h.e30.s\"") && body.contains("\"full_name\":\"Eve Ng\"") &&
            body.contains("\"email\":\"eve@example.com\"") && body.contains("\"code\":\"c1\""))
        assertEquals("acc-5", storage.getEncryptedString("access_token"))
    }

    @Test
    fun googleButtonSendsThePickedAccountsTokenAndWithoutAnAccountSendsNothing() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"twofa_required":true,"twofa_token":"tf-g","method":"totp"}""")
        )
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"access":"acc-7","refresh":"ref-7","user":{"id":"u7","username":"gia"}}""")
        )
        // Robolectric's platform credential service answers nothing; without it Credential Manager
        // asks the provider that the manifest names, as on a phone before Android 14.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val vm = viewModel()
        var challenge: String? = null
        var closed = false
        compose.setContent {
            LoginScreen({}, {}, { _, _, _ -> }, { token, _ -> challenge = token }, { closed = true }, vm)
        }
        val google = compose.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.auth_continue_google))
        val account = GoogleIdTokenCredential.Builder().setId("gia@example.com").setIdToken("g.id.token").build()

        // No Google account picked on the sheet: the error shows and nothing reaches the server.
        google.performClick()
        settle { vm.errorMessageFlow.value != null }
        assertEquals(0, server.requestCount)
        assertFalse(vm.loginCompletedFlow.value)

        // The account's answer needs a second factor: the challenge opens, no session yet.
        GoogleSignInProviderStandIn.handCredentialForTest(account)
        google.performClick()
        settle { compose.waitForIdle(); challenge != null }
        assertEquals("tf-g", challenge)
        assertFalse(closed)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"id_token\":\"g.id.token\""))

        GoogleSignInProviderStandIn.handCredentialForTest(account)
        google.performClick()
        settle { compose.waitForIdle(); closed }
        assertEquals("/api/v1/auth/oauth/google/", server.takeRequest().path)
        assertEquals("acc-7", storage.getEncryptedString("access_token"))
        assertEquals("u7", AccountRosterStore(storage).activeId.value)
        // What the register screen's Google button closes its sheet on.
        assertTrue(vm.appleFailureFlow.value is Success)
    }

    @Test
    fun anAddedPhoneGetsACodeAndTheCodeConfirmsIt() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/auth/users/me/add-phone/send-otp/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"message":"sent"}""")
                "/api/v1/auth/users/me/add-phone/verify/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"message":"added","user":{"id":"u8","username":"hal","phone_number":"+4915112345678"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val add = AddPhoneViewModel(parts().auth)
        assertFalse(add.canSend)
        add.countryCode.value = "+49"
        add.phoneInput.value = "15112345678"
        add.sendOtp()
        settle { add.otpSentTo.value != null }
        assertEquals("+4915112345678", add.otpSentTo.value)
        assertTrue(add.cooldownSeconds.value > 0 && !add.canSend)

        // The sheet's add_phone route opens the code step for that number.
        val otp = otpModel(add.otpSentTo.value!!, OtpChannel.PHONE, OtpPurpose.ADD_PHONE)
        otp.onOtpChange("135790")
        otp.verify()
        settle { otp.verificationDone.value }
        val sent = generateSequence { server.takeRequest(200, TimeUnit.MILLISECONDS) }.toList()
        assertTrue(sent.first().body.readUtf8().contains("\"phone\":\"+4915112345678\""))
        val verify = sent.first { it.path == "/api/v1/auth/users/me/add-phone/verify/" }.body.readUtf8()
        assertTrue(verify, verify.contains("\"+4915112345678\"") && verify.contains("\"135790\""))
        add.viewModelScope.cancel()
    }

    @Test
    fun anAddedEmailGetsACodeAndTheCodeConfirmsIt() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/auth/users/me/add-email/send-otp/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"message":"sent"}""")
                "/api/v1/auth/users/me/add-email/verify/" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"message":"added","user":{"id":"u6","username":"fay","email":"fay@example.com"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val add = AddEmailViewModel(parts().auth)
        add.email.value = "not-an-address"
        assertFalse(add.canSend)
        add.email.value = " Fay@Example.com "
        add.sendOtp()
        settle { add.otpSentTo.value != null }
        assertEquals("fay@example.com", add.otpSentTo.value)
        assertTrue(add.cooldownSeconds.value > 0 && !add.canSend)

        // The account center's sheet opens the code step for that address.
        val otp = otpModel(add.otpSentTo.value!!, OtpChannel.EMAIL, OtpPurpose.ADD_EMAIL)
        otp.onOtpChange("246810")
        otp.verify()
        settle { otp.verificationDone.value }
        val paths = generateSequence { server.takeRequest(200, TimeUnit.MILLISECONDS) }.toList()
        val verify = paths.first { it.path == "/api/v1/auth/users/me/add-email/verify/" }.body.readUtf8()
        assertTrue(verify, verify.contains("\"fay@example.com\"") && verify.contains("\"246810\""))
        // The send cooldown ticks on; it ends with the test.
        add.viewModelScope.cancel()
    }
}
