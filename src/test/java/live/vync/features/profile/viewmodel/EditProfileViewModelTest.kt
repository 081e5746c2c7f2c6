/*
 * Checks EditProfileViewModel over a ProfileRepository assembled by hand from the account classes,
 * Retrofit, Room and an Apollo client. MockWebServer serves the me endpoint and the update_me
 * endpoint. The dispatcher records every update body and answers according to updateStatus, so a
 * test can make the save fail before building the model. Each test builds the model, waits in
 * loaded until the profile is shown and settled, then saves and checks the recorded body and the
 * privacyUpdating flag.
 */
package live.vync.features.profile.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.core.waitUntil
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.api.UpdateProfileRequest
import live.vync.features.profile.repository.ProfileRepository
import okhttp3.OkHttpClient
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

/**
 * Editing one's own profile through EditProfileViewModel and ProfileRepository, against a server on
 * localhost that the server-address setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class EditProfileViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * At 200 the save is answered with the updated user; any other value is sent as that status
     * with a detail body.
     */
    private var updateStatus = 200
    private val updates = mutableListOf<String>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("auth/users/me/") -> json("""{"id":"u1","username":"mira","bio":"old"}""")
                request.path!!.endsWith("auth/users/update_me/") -> {
                    updates += request.body.readUtf8()
                    if (updateStatus == 200) json("""{"user":{"id":"u1","username":"mira","bio":"new bio"}}""")
                    else json("""{"detail":"bio too long"}""").setResponseCode(updateStatus)
                }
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
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): EditProfileViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        // The test's database is wrapped in a dagger Lazy, so the purger reaches the same
        // in-memory database as the DAOs.
        val registrar = AccountRegistrar(roster, AccountSessionStore(storage), RemovedAccountPurger(context, Lazy { db }, roster, scope))
        // Takes the same storage and roster instances as the registrar, so the repository and the
        // account classes share state.
        val profiles = ProfileRepository(
            retrofit.create(ProfileApi::class.java), db.userDao(), db.feedDao(), storage, OwnerScope(roster), registrar,
            ApolloModule.provideMonolithApolloClient(OkHttpClient()),
        )
        // The media repository's trailing lambda returns null; no test here uploads media.
        return EditProfileViewModel(profiles, MediaRepository(retrofit.create(MediaApi::class.java), context) { null })
    }

    /** The fetched profile is cached, and the cache answers again; both land before a save. */
    private fun loaded(model: EditProfileViewModel) {
        // Requires both the expected bio and at least one request, so the value is known to come
        // after the server was asked.
        waitUntil { (model.uiState.value as? UserLoadSuccess)?.user?.bio == "old" && server.requestCount > 0 }
        // The sleep lets background work finish, and idling the main looper then runs whatever
        // that work posted to the main thread.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun theFieldScreenSavesOnlyTheFieldItEdits() {
        val model = viewModel()
        loaded(model)

        model.updateName("Mira K")

        // Only full_name is in the body; the bio and username loaded earlier are not sent again.
        waitUntil { updates.size == 1 }
        assertEquals("""{"full_name":"Mira K"}""", updates.single())
        // privacyUpdating must drop back to false once the save has finished.
        waitUntil { !model.privacyUpdating.value }
    }

    @Test
    fun aRefusedSaveShowsTheErrorAndClearsTheBusyFlag() {
        // Set before the model exists, so the only save is refused with a 400.
        updateStatus = 400
        val model = viewModel()
        loaded(model)

        // A 500-character bio, matching the "bio too long" detail the dispatcher answers with.
        model.updateProfile(UpdateProfileRequest(bio = "x".repeat(500)))

        waitUntil { model.uiState.value is UserLoadError }
        waitUntil { !model.privacyUpdating.value }
        // Exactly one update shows that a refused save is not retried.
        assertEquals(1, updates.size)
    }
}
