/*
 * Composes RewardsHomeScreen with a RewardsHomeViewModel built on a RewardsV2Repository against
 * MockWebServer and a real RewardsOnboardingStore. It checks the texts derived from one served
 * home response and which navigation callback a tap fires. Each test enqueues exactly one home
 * response before building the model, because the model requests it when created. The
 * host-activity rule is ordered outside the compose rule, and the ViewModelStore is cleared in
 * tearDown to stop the models.
 */
package live.vync.features.rewards.v2.home

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.features.explore.JsonApi
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rewards v2 home shows the points and the streak from the server, opens the promotion, and its guide icon opens the guide. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RewardsHomeScreenTest {
    /**
     * With a lower order this rule wraps the compose rule, so the host activity is set up before
     * composition starts.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    /**
     * Holds the models so that tearDown's clear() cancels their coroutines.
     */
    private val models = ViewModelStore()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        models.clear()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Only one response is queued; a second request from the model would find no queued response.
     */
    private fun serveHome() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"verified":true,"balance":120,"held":0,"today":{"earned":30,"ceiling":200},
               "streak":{"current":4,"week":[]},"mission":{"completed":false,"resets_at":"2026-12-15T00:00:00Z"},
               "earn_today":[{"rule":"post_created","points":10,"done":1,"cap":3}],
               "grow":{"invites":{"qualified":2,"bonus_at":5},"promotion":{"available":true}},"milestones":[]}"""))
    }

    private fun model() = RewardsHomeViewModel(
        RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)),
        RewardsOnboardingStore(ApplicationProvider.getApplicationContext()),
    ).also { models.put("home", it) }

    @Test
    fun homeShowsPointsAndStreakAndOpensThePromotion() {
        serveHome()
        val model = model()
        // Only the history and promote callbacks record into this; the others do nothing.
        var opened = ""
        compose.setContent {
            RewardsHomeScreen(
                onBack = {}, onVerify = {}, onShop = {}, onHistory = { opened = "history" }, onStreak = {},
                onInvite = {}, onPromote = { opened = "promote" }, onLeaderboard = {}, viewModel = model,
            )
        }
        // 120 points comes from the response's balance.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("120 points")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Streak: 4").assertExists()
        // Today's earned value of its ceiling: 30 earned, 200 ceiling.
        compose.onNodeWithText("30 of 200").assertExists()
        // The promotion row may be below the visible area, so it is scrolled into view before the
        // click.
        compose.onNodeWithText("Promotion").performScrollTo().performClick()
        assertEquals("promote", opened)
        // The single recorded request is the home call.
        assertEquals("/api/v1/rewards/v2/home/", server.takeRequest().path)
    }

    @Test
    fun theGuideIconOpensTheGuideWithWhatTodaysRulesPay() {
        serveHome()
        val model = model()
        compose.setContent {
            RewardsHomeScreen(onBack = {}, onVerify = {}, onShop = {}, onHistory = {}, onStreak = {}, onInvite = {}, onPromote = {}, onLeaderboard = {}, viewModel = model)
        }
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Rewards guide")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(androidx.compose.ui.test.hasContentDescription("Rewards guide")).performClick()
        // The guide is found by its list tag, which shows it opened.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasTestTag("rewards_guide_list")).fetchSemanticsNodes().isNotEmpty() }
        // 10 points is what the post_created rule in earn_today pays; onNodeWithText expects
        // exactly one matching node.
        compose.onNodeWithText("10 points").assertExists()
    }
}
