/*
 * Checks that the rewards preferences view model, when saving with nothing loaded and nothing
 * chosen, sends no PUT to the server. Every request to the MockWebServer gets a 500, and each one
 * is recorded as method plus path. The repository is built from TestAccounts, which receives the
 * test's database and a SupervisorJob scope. The test calls saveAndComplete, waits for either an
 * error or completion, and then inspects the recorded requests.
 */
package live.vync.features.rewards.viewmodel

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rewards onboarding preferences step: saving before the stored preferences are known. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RewardsPreferencesViewModelTest {
    private val server = MockWebServer()
    /**
     * The scope is given to TestAccounts and cancelled in tearDown. SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * The dispatcher runs on the server's thread while the test reads on its own thread, so every
     * access to this list is synchronized on it.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests += "${request.method} ${request.path}" }
                // Every request fails with 500, so the stored preferences can never be loaded
                // before the save.
                return MockResponse().setResponseCode(500)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // The database is built after the server address is set, and both exist before the test
        // creates the repository.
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

    @Test
    fun savingWithNothingLoadedNorChosenSendsNoEmptyList() {
        val accounts = TestAccounts(db, scope)
        val rewards = RewardsRepository(accounts.retrofit.create(RewardsApi::class.java), db.rewardsDao(), accounts.ownerScope)
        val model = RewardsPreferencesViewModel(rewards, RewardsOnboardingStore(ApplicationProvider.getApplicationContext()))

        // The save starts with no preferences loaded and none picked.
        model.saveAndComplete()
        // Either outcome ends the wait, so a run that succeeds is caught by the next assert rather
        // than by a timeout.
        waitUntil { model.error.value != null || model.completed.value }
        assertFalse(model.completed.value)
        // Only PUT requests count here; the failing GETs made while trying to load are allowed.
        assertEquals(emptyList<String>(), synchronized(requests) { requests.filter { it.startsWith("PUT") } })
    }
}
