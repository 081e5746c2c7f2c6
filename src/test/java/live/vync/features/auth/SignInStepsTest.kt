/*
 * Builds the auth stack by hand on an in-memory Room database, a StorageManager and an AppServer
 * started for each test, then drives its view models and repository directly. settle lets
 * Retrofit's thread finish and the main looper run what it posts. Each parts() call gathers the
 * repositories and invite helpers; viewModel and otpModel wrap them in AuthViewModel and
 * OtpVerifyViewModel. A token given to parts signs every request in as that account. Outcomes are
 * checked on both sides: the server's store for accounts, phones and emails, and local storage for
 * the access token and the active account.
 */
package live.vync.features.auth

import android.content.Context
import android.net.Uri
import android.os.Looper
import java.util.Base64
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.credentials.playservices.GoogleSignInProviderStandIn
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.social.R
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.DeviceApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.AppServer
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
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import okhttp3.OkHttpClient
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
 * Sign-in steps through the view models the auth screens use, on the server replacement that the
 * server-address setting names: Google and Apple sign-in, adding a phone or an email, a phone code
 * step without its form, and a logout when the server cannot be reached. The jobs from the app's start are in [SignInTest].
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SignInStepsTest {
    /**
     * Order 0 puts the host activity rule outside the compose rule, so it is in place before
     * setContent runs.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * One SupervisorJob scope is shared by the purger and the invite claimer. A failed child does
     * not cancel the rest, and tearDown cancels them all.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private lateinit var storage: StorageManager

    @Before
    fun setUp() {
        AppServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowMainThreadQueries lets Room be queried from the test thread, which Robolectric runs
        // as the main thread.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        storage = StorageManager(context)
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the database closes, so no job left by the purger or the
        // claimer runs against a closed database.
        scope.cancel()
        db.close()
        AppServer.stop()
    }

    private class Parts(
        val auth: AuthRepository, val deviceInfo: DeviceInfoProvider, val profile: ProfileRepository,
        val device: DeviceRepository, val invites: PendingInviteStore, val claimer: PendingInviteClaimer,
    )

    /** The app's pieces on the replacement; with [token], their calls are signed in as its account. */
    private fun parts(token: String? = null): Parts {
        val context = ApplicationProvider.getApplicationContext<Context>()
        /**
         * With a token, the Retrofit copy gets an OkHttp client whose interceptor adds an
         * Authorization Bearer header to each request. newBuilder keeps the rest of testRetrofit's
         * setup.
         */
        val retrofit = if (token == null) testRetrofit() else testRetrofit().newBuilder().client(
            OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        ).build()
        /**
         * The roster, sessions, registrar and owner scope are made once here and shared by the
         * auth and profile repositories, so both see the same active account.
         */
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        val sessions = AccountSessionStore(storage)
        /**
         * The purger gets the database through a Lazy, so it reads db only when it is called.
         */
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

    /**
     * The SavedStateHandle holds the route arguments the view model reads: the destination as
     * given, and the channel and purpose as enum names.
     */
    private fun otpModel(destination: String, channel: OtpChannel, purpose: OtpPurpose, holder: PhoneRegisterContextHolder = PhoneRegisterContextHolder(), token: String? = null) =
        parts(token).let {
            OtpVerifyViewModel(
                it.auth, it.device, it.deviceInfo, storage, it.profile, holder, it.claimer,
                SavedStateHandle(mapOf("destination" to destination, "channel" to channel.name, "purpose" to purpose.name)),
            )
        }

    /** The repository call runs on Retrofit's thread; idles the main looper until [done] holds. */
    private fun settle(done: () -> Boolean) {
        // Polls for up to five seconds, idling the main looper and sleeping ten milliseconds each
        // round. If done never holds, the loop just ends and the test's assertions report the
        // failure.
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A last idle runs whatever the final result posted to the main thread, so state set after
        // done turns true is in place.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPhoneRegistrationCodeWithoutItsFormSendsNothing() {
        // The code step is opened directly, with an empty PhoneRegisterContextHolder where the
        // register form would have left its details.
        val register = otpModel("+15551234567", OtpChannel.PHONE, OtpPurpose.REGISTER)
        register.onOtpChange("654321")
        register.verify()
        settle { register.errorMessage.value != null }
        // With nothing in the holder, verify stops on an expired-session message, and the server's
        // store gets no account for the number.
        assertEquals("Session expired. Please go back and try again.", register.errorMessage.value)
        assertFalse(register.verificationDone.value)
        assertNull(AppServer.store.accountByLogin("+15551234567"))
    }

    @Test
    fun logOutEndsThisDevicesSessionEvenWhenTheServerCannotBeReached() {
        AppServer.register("di@example.com", "Di Ode")
        val p = parts()
        // The repository logs in directly, which stores the access token read on the next line.
        assertTrue(runBlocking { p.auth.login("di@example.com", "password1", p.deviceInfo.buildDeviceInformation()) }.isSuccess)
        assertTrue(storage.getEncryptedString("access_token") != null)
        // Only the HTTP server stops; the AppServer.stop in tearDown still runs afterwards.
        AppServer.server.stop()

        // logoutRemotely reports failure because the call cannot reach the server, yet the token
        // and the active account are still cleared locally.
        assertTrue(runBlocking { p.auth.logoutRemotely(null) }.isFailure)
        assertNull(storage.getEncryptedString("access_token"))
        assertNull(AccountRosterStore(storage).activeId.value)
    }

    @Test
    fun appleRedirectWithItsStateSignsInAndAForeignStateIsIgnored() {
        val apple = AppleAuthCallbacks()
        val vm = viewModel(apple)
        val context = ApplicationProvider.getApplicationContext<Context>()
        vm.startAppleSignIn(context)
        // The sign-in page opened in the browser carries the state the redirect must bring back.
        val opened = shadowOf(context as android.app.Application).nextStartedActivity
        // The browser intent carries the page URL in the live.vync.webview.url extra; its state
        // query parameter is the value the redirect must echo.
        val state = Uri.parse(opened.getStringExtra("live.vync.webview.url")).getQueryParameter("state")!!

        // A redirect with a state that was never issued is dropped: pending clears, but no login
        // completes.
        apple.onRedirect("state=forged&id_token=x.y.z&code=c0")
        settle { !apple.pending }
        assertFalse(vm.loginCompletedFlow.value)

        vm.startAppleSignIn(context)
        val second = shadowOf(context).nextStartedActivity
        val fresh = Uri.parse(second.getStringExtra("live.vync.webview.url")).getQueryParameter("state")!!
        // Each start issues a new state, different from the first.
        assertTrue(fresh != state)
        // The user parameter is URL-encoded JSON with the name and the email, which the account is
        // made from.
        apple.onRedirect("state=$fresh&id_token=h.e30.s&code=c1&user=" + Uri.encode("""{"name":{"firstName":"Eve","lastName":"Ng"},"email":"eve@example.com"}"""))
        settle { storage.getEncryptedString("access_token") != null }
        // The account is made from what the redirect carried.
        val eve = AppServer.store.accountByLogin("eve@example.com")!!
        assertEquals("Eve Ng", eve.fullName)
        // On the server, the stored access token maps back to the new account.
        assertEquals(eve.id, AppServer.store.accountForToken(storage.getEncryptedString("access_token"))?.id)
    }

    @Test
    fun googleButtonSendsThePickedAccountsTokenAndWithoutAnAccountSendsNothing() {
        // Robolectric's platform credential service answers nothing; without it Credential Manager
        // asks the provider that the manifest names, as on a phone before Android 14.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val vm = viewModel()
        var closed = false
        compose.setContent {
            // The fifth callback is the one this test watches through closed; the test waits on it
            // after the second tap.
            LoginScreen({}, {}, { _, _, _ -> }, { _, _ -> }, { closed = true }, vm)
        }
        val google = compose.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.auth_continue_google))

        // No Google account picked on the sheet: the error shows and no account is made.
        google.performClick()
        settle { vm.errorMessageFlow.value != null }
        assertFalse(vm.loginCompletedFlow.value)
        assertTrue(AppServer.store.accounts.isEmpty())

        // The picked account's ID token names its owner.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"email":"gia@example.com","name":"Gia Ro"}""".toByteArray())
        GoogleSignInProviderStandIn.handCredentialForTest(
            GoogleIdTokenCredential.Builder().setId("gia@example.com").setIdToken("h.$claims.s").build()
        )
        google.performClick()
        // compose.waitForIdle inside the condition lets the screen recompose between polls, so the
        // closing callback can fire.
        settle { compose.waitForIdle(); closed }
        val gia = AppServer.store.accountByLogin("gia@example.com")!!
        assertEquals("Gia Ro", gia.fullName)
        assertEquals(gia.id, AccountRosterStore(storage).activeId.value)
        // What the register screen's Google button closes its sheet on.
        assertTrue(vm.appleFailureFlow.value is Success)
    }

    @Test
    fun anAddedPhoneGetsACodeAndTheCodeConfirmsIt() {
        val hal = AppServer.register("hal@example.com", "Hal Ek")
        val add = AddPhoneViewModel(parts(hal.token).auth)
        // Nothing has been typed yet, so sending is off.
        assertFalse(add.canSend)
        add.countryCode.value = "+49"
        add.phoneInput.value = "15112345678"
        add.sendOtp()
        settle { add.otpSentTo.value != null }
        // The dial code and the local digits are joined: "+49" and "15112345678" give
        // "+4915112345678".
        assertEquals("+4915112345678", add.otpSentTo.value)
        // A send starts a cooldown, and sending stays off while it counts down.
        assertTrue(add.cooldownSeconds.value > 0 && !add.canSend)

        // The account center's sheet opens the code step for that number.
        val otp = otpModel("+4915112345678", OtpChannel.PHONE, OtpPurpose.ADD_PHONE, token = hal.token)
        // The code is read from the server's log of sent messages, taking the last one sent to
        // this number.
        otp.onOtpChange(AppServer.store.sent.last { it.to == "+4915112345678" }.code)
        otp.verify()
        settle { otp.verificationDone.value }
        assertEquals("+4915112345678", AppServer.store.account(hal.id).phone)
        // Cancelling the view model scope stops the running cooldown before the test ends.
        add.viewModelScope.cancel()
    }

    @Test
    fun anAddedEmailGetsACodeAndTheCodeConfirmsIt() {
        val client = AppServer.Client()
        // The account is made over plain HTTP calls as a phone-only account, and the access token
        // comes from the verify response.
        client.post("auth/phone/register/send-otp/", mapOf("phone" to "+915550002222"))
        val fay = client.post("auth/phone/register/verify/", mapOf("phone" to "+915550002222", "password" to "password1",
            "otp" to AppServer.store.sent.last().code, "full_name" to "Fay Orr", "timezone" to "UTC"))
        val token = fay["access"] as String
        val add = AddEmailViewModel(parts(token).auth)
        add.email.value = "not-an-address"
        assertFalse(add.canSend)
        // Padding and capitals are left in to show that the address the code goes to comes back
        // trimmed and lower-cased.
        add.email.value = " Fay@Example.com "
        add.sendOtp()
        settle { add.otpSentTo.value != null }
        assertEquals("fay@example.com", add.otpSentTo.value)

        val otp = otpModel("fay@example.com", OtpChannel.EMAIL, OtpPurpose.ADD_EMAIL, token = token)
        otp.onOtpChange(AppServer.store.sent.last { it.to == "fay@example.com" }.code)
        otp.verify()
        settle { otp.verificationDone.value }
        // The account is still found by its phone; the confirmed email is now on it and marked
        // verified.
        val account = AppServer.store.accountByLogin("+915550002222")!!
        assertEquals("fay@example.com", account.email)
        assertTrue(account.emailVerified)
        // The send cooldown ticks on; it ends with the test.
        add.viewModelScope.cancel()
    }
}
