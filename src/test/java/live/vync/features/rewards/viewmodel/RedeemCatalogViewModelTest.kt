/*
 * Loads the redeem catalog from a MockWebServer that serves four items and a 300-point balance,
 * then checks the lock reason the view model gives each item. The repository is built over the
 * JSON API, an in-memory Room database and an owner scope. A coroutine on the main dispatcher
 * collects visibleItems while a loop idles the main looper, until both the balance and all four
 * items have arrived. The collector is then cancelled and the ordered lock reasons and the catalog
 * state are checked.
 */
package live.vync.features.rewards.viewmodel

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The redeem catalog: each reward with the reason it can't be redeemed, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RedeemCatalogViewModelTest {
    /**
     * One MockWebServer per test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // An in-memory database keeps each test's rewards cache empty at the start.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
        server.dispatcher = object : Dispatcher() {
            // The query string is dropped before matching, so the items endpoint is answered
            // whatever paging or filter parameters the repository adds.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/api/v1/rewards/items/" -> MockResponse().setBody(
                    """{"results":[
                       {"id":"gone","name":"Gone","points_cost":10,"is_available":false,"user_owns":true},
                       {"id":"mine","name":"Mine","points_cost":10,"user_owns":true,"catalog_category":"badge"},
                       {"id":"dear","name":"Dear","points_cost":500,"catalog_category":"visibility_boost"},
                       {"id":"fits","name":"Fits","points_cost":300}]}""")
                "/api/v1/rewards/profile/me/" -> MockResponse().setBody("""{"available_points":300}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun eachRewardCarriesWhyItCannotBeRedeemed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = RewardsRepository(
            JsonApi.create(RewardsApi::class.java),
            db.rewardsDao(),
            OwnerScope(AccountRosterStore(StorageManager(context))),
        )
        val vm = RedeemCatalogViewModel(repository)
        // visibleItems is read below only through .value; this scope runs a collector on it while
        // the polling loop runs.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.visibleItems.collect {} }
        // Up to 300 rounds of 10 ms, idling the main looper so that main-dispatcher work
        // progresses; the loop stops once the balance is 300 and all four items are listed.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.points.value == 300 && vm.visibleItems.value.size == 4) break
            Thread.sleep(10)
        }
        // The collector is cancelled before the asserts so nothing outlives the test.
        scope.cancel()

        // Unavailable beats owned, owned beats cost, and a cost equal to the balance is redeemable;
        // a reward without a category still shows under the "All" chip.
        assertEquals(
            listOf(
                "gone" to RewardTierInfo.UNAVAILABLE,
                "mine" to RewardTierInfo.ALREADY_OWNED,
                "dear" to RewardTierInfo.NOT_ENOUGH_POINTS,
                "fits" to null,
            ),
            vm.visibleItems.value.map { it.item.id to it.lockReason },
        )
        // The catalog state must be Success once the items are loaded.
        assertEquals(RedeemUiState.Success, vm.catalog.value)
    }
}
