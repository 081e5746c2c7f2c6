/*
 * Builds the redeem flow on real view models over RewardsRepository, which uses JsonApi, an
 * in-memory Room database and a MockWebServer that answers by path with the query string dropped.
 * The catalog, confirm and history view models live in one ViewModelStore that tearDown clears. A
 * NavHost joins their screens through the app's renderRewardRedeemItem and onRedeemResult, with a
 * RewardsRedeemHolder carrying the picked item and balance between routes. The stub offers Gold
 * badge at 100 points and Spotlight at 500, reports a balance of 300 and one past redemption, and
 * refuses any redemption of gold with 400 insufficient_balance.
 */
package live.vync.features.rewards.screens

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.ComposeHostActivity
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.main.navigation.onRedeemResult
import live.vync.features.main.navigation.renderRewardRedeemItem
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.navigation.RewardsRedeemHolder
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel
import live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rewards v1's redeem catalog on the app's repository: its history button, a refused redemption, the chips and the search. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RedeemCatalogScreenTest {
    /**
     * Order 0 makes this the outer rule, applied before the compose rule at order 1.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    /**
     * Keeps the view models so tearDown can clear them.
     */
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        // Installed before any StorageManager is built.
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
        server.dispatcher = object : Dispatcher() {
            // Only the path up to '?' is matched; for example, "/api/v1/rewards/items/?page=1"
            // gives the items list. Unknown paths get 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/api/v1/rewards/items/" -> json(
                    """{"results":[
                       {"id":"gold","name":"Gold badge","points_cost":100,"catalog_category":"badge"},
                       {"id":"spot","name":"Spotlight","points_cost":500,"catalog_category":"visibility_boost"}]}""")
                "/api/v1/rewards/inventory/history/" -> json(
                    """{"results":[{"id":"r1","reward_item_id":"gold","reward_item_name":"Gold badge","reward_item_type":"badge",
                       "points_spent":100,"purchased_at":"2026-12-01T10:00:00Z"}]}""")
                "/api/v1/rewards/profile/me/" -> json("""{"available_points":300}""")
                "/api/v1/rewards/items/gold/redeem/" -> json("""{"error":{"code":"insufficient_balance"}}""").setResponseCode(400)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Points the app's clients at the mock server; cleared in tearDown.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Clearing the store runs onCleared on each view model before the database closes.
        models.clear()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** The catalog and confirm routes as the tab shell joins them, on view models over the app's repository. */
    private fun openCatalog(holder: RewardsRedeemHolder): RedeemCatalogViewModel {
        // All three view models share one repository, so they see the same database and server.
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = RewardsRepository(
            JsonApi.create(RewardsApi::class.java), db.rewardsDao(), OwnerScope(AccountRosterStore(StorageManager(context))),
        )
        val catalog = RedeemCatalogViewModel(repository).also { models.put("catalog", it) }
        val confirm = ConfirmRedemptionViewModel(repository).also { models.put("confirm", it) }
        val history = RedemptionHistoryViewModel(repository).also { models.put("history", it) }
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "rewards_catalog") {
                // A tapped item is handed to renderRewardRedeemItem with the current balance,
                // which is how the holder gets its item before the confirm route opens.
                composable("rewards_catalog") {
                    RedeemCatalogScreen(
                        onHistoryClick = { nav.navigate("rewards_redemption_history") },
                        onItemClick = { item, balance -> renderRewardRedeemItem(holder, nav, item, balance) },
                        viewModel = catalog,
                    )
                }
                // The history route reads its view model directly.
                composable("rewards_redemption_history") { RedemptionHistoryScreen(model = history) }
                composable("rewards_redeem") {
                    // selectedItem must already be set by then, or the !! throws.
                    ConfirmRedemptionScreen(holder.selectedItem!!, holder.balance, onResult = { onRedeemResult(holder, nav, it) }, viewModel = confirm)
                }
            }
        }
        // Waits until both the balance of 300 and the Spotlight row are shown, so tests start on a
        // fully loaded catalog.
        compose.waitUntil(10_000) { catalog.points.value == 300 && compose.onAllNodesWithText("Spotlight").fetchSemanticsNodes().isNotEmpty() }
        return catalog
    }

    @Test
    fun theHistoryButtonListsTheRedemptions() {
        // Each test starts with a fresh holder, so no item is preselected.
        openCatalog(RewardsRedeemHolder())

        compose.onNodeWithContentDescription("Redemption history").performClick()
        // Gold's points_spent of 100 is shown as "-100 points".
        compose.waitUntil(10_000) { compose.onAllNodesWithText("-100 points").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gold badge").assertExists()
    }

    @Test
    fun aRefusedRedemptionShowsWhy() {
        openCatalog(RewardsRedeemHolder())

        // Gold costs 100 of the 300 points, so the app lets it through and the refusal comes from
        // the server's 400.
        compose.onNodeWithText("Gold badge").performClick()
        compose.onNodeWithText("Redeem now").performClick()
        // The catalog's own "Not enough points" (Spotlight's lock) is gone with the catalog.
        compose.waitUntil(10_000) {
            // Spotlight's absence shows the catalog has left, so the "Not enough points" text must
            // come from the confirm step.
            compose.onAllNodesWithText("Spotlight").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Not enough points").fetchSemanticsNodes().isNotEmpty()
        }
        // The confirm step stays open after the refusal.
        compose.onNodeWithText("Redeem now").assertExists()
    }

    @Test
    fun theChipsAndTheSearchNarrowTheList() {
        openCatalog(RewardsRedeemHolder())

        // The Badges chip keeps only badge-category items, which hides Spotlight.
        compose.onNodeWithText("Badges").performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Spotlight").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Gold badge").assertExists()

        // The chip goes back to All first, so only the search text "Spot" narrows the list.
        compose.onNodeWithText("All rewards").performClick()
        compose.onNodeWithText("Search rewards").performTextInput("Spot")
        compose.waitForIdle()
        // Gold badge does not match "Spot", so only Spotlight remains.
        assertTrue(compose.onAllNodesWithText("Gold badge").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Spotlight").assertExists()
    }
}
