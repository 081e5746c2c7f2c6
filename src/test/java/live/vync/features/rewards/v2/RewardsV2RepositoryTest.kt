/*
 * Exercises RewardsV2Repository through the Retrofit API that JsonApi builds, against a
 * MockWebServer fed from its queue. Each test enqueues response bodies in call order and then
 * reads the recorded requests with takeRequest in that same order, discarding the ones it does not
 * check. The tests cover how the JSON maps to models: unknown rules and types become UNKNOWN, and
 * absent fields become null. They also cover how status codes and error bodies split into refusals
 * versus failures for buying, upload URLs and promotion submissions, and the exact paths, query
 * strings and request bodies that are sent.
 */
package live.vync.features.rewards.v2

import android.app.Application
import app.rewards.model.HistoryQuery
import app.rewards.model.HistoryType
import app.rewards.model.LeaderboardMe
import app.rewards.model.PromotionApp
import app.rewards.model.RewardKind
import app.rewards.model.ShopBlockState
import kotlinx.coroutines.runBlocking
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.rewards.v2.api.RewardsV2Api
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rewards v2 against a server on localhost: home with points and streak, shop refusals, promote outcomes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RewardsV2RepositoryTest {
    /**
     * Without a dispatcher the server answers from its queue, one enqueued response per request,
     * first in first out.
     */
    private val server = MockWebServer()
    private lateinit var repository: RewardsV2Repository

    @Before
    fun setUp() {
        server.start()
        // Set before the API is created on the next line.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun homeShowsPointsStreakAndTodaysEarnings() = runBlocking {
        // The second earn_today entry has a rule the app does not know and no done or cap fields.
        server.enqueue(MockResponse().setBody(
            """{"verified":true,"balance":120,"held":5,"today":{"earned":30,"ceiling":200},
               "streak":{"current":4,"week":[{"day":"2026-12-14","active":true}],"next_bonus":{"days":7,"points":50}},
               "mission":{"completed":true,"resets_at":"2026-12-15T00:00:00+05:30"},
               "earn_today":[{"rule":"post_created","points":10,"done":1,"cap":3},{"rule":"brand_new","points":1}],
               "grow":{"invites":{"qualified":2,"bonus_at":5},"promotion":{"available":true}},
               "milestones":[{"rule":"goal_connect_friends","points":100,"state":"done"}]}"""))
        val home = (repository.home() as NetworkSuccess).data
        // takeRequest returns the oldest recorded request, here the single home call.
        assertEquals("/api/v1/rewards/v2/home/", server.takeRequest().path)
        assertEquals(120, home.balance)
        assertEquals(30, home.todayEarned)
        assertEquals(200, home.todayCeiling)
        assertEquals(4, home.streak.current)
        assertEquals(7, home.streak.nextBonus!!.days)
        // An unknown rule string maps to RewardKind.UNKNOWN, while rawRule keeps the server's
        // text.
        assertEquals(listOf(RewardKind.POST_CREATED, RewardKind.UNKNOWN), home.earnToday.map { it.rule })
        assertEquals("brand_new", home.earnToday[1].rawRule)
        assertEquals(2, home.invites.qualified)
        assertEquals(RewardKind.GOAL_CONNECT_FRIENDS, home.milestones.single().rule)
        // The body has no getting-started section, so the field stays null.
        assertEquals(null, home.gettingStarted)
        assertTrue(home.promotionAvailable)
    }

    @Test
    fun shopBlockAndRefusedBuyMapToTheirStates() = runBlocking {
        // can_buy false with a reason and an available_on value maps to a DatedBlock that carries
        // that value.
        server.enqueue(MockResponse().setBody("""{"balance":10,"can_buy":false,"buy_blocked_reason":"account_too_new","available_on":"2026-12-20"}"""))
        assertEquals(ShopBlockState.DatedBlock("2026-12-20"), (repository.shop() as NetworkSuccess).data.buyBlock)
        // With can_buy true, the blocked reason is ignored and there is no block.
        server.enqueue(MockResponse().setBody("""{"can_buy":true,"buy_blocked_reason":"phone_required"}"""))
        assertEquals(null, (repository.shop() as NetworkSuccess).data.buyBlock)

        // A 409 whose body names a known code is a refusal with that code, not a failure.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"code":"locked"}"""))
        assertEquals(RefusedByCode(PurchaseRefusal.LOCKED), repository.buy("aura_ring", "key-1", "ocean"))
        // These skip the two shop requests so the next takeRequest is the buy call.
        server.takeRequest(); server.takeRequest()
        val buy = server.takeRequest()
        assertEquals("/api/v1/rewards/v2/shop/aura_ring/buy/", buy.path)
        // The body carries the idempotency key and the chosen colour, in this field order.
        assertEquals("""{"idempotency_key":"key-1","aura_color":"ocean"}""", buy.body.readUtf8())
        // A 409 whose body is not an object still counts as a refusal, with an UNKNOWN code.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""[1]"""))
        assertEquals(RefusedByCode(PurchaseRefusal.UNKNOWN), repository.buy("aura_ring", "key-1", null))
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 is a plain failure, not a refusal.
        assertTrue(repository.buy("aura_ring", "key-1", null) is FailedPurchase)
    }

    @Test
    fun promoteUploadAndSubmitOutcomes() = runBlocking {
        // A 503 with upload_unavailable is a refusal; the next call, with the same status but
        // another code, is a failure.
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"code":"upload_unavailable"}"""))
        assertEquals(UploadUnavailableRefusal(), repository.promotionUploadUrl("image/png"))
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"code":"maintenance"}"""))
        assertTrue(repository.promotionUploadUrl("image/png") is FailedUploadUrl)
        server.enqueue(MockResponse().setBody("""{"key":"k1","url":"https://up.example/","fields":{"a":"b"}}"""))
        assertEquals("k1", (repository.promotionUploadUrl("image/png") as ReadyUpload).upload.key)

        server.enqueue(MockResponse().setBody("""{"id":"p1","app":"instagram","status":"pending"}"""))
        val submitted = repository.submitPromotion(PromotionApp.INSTAGRAM, "k1") as SubmittedPromotion
        assertEquals(PromotionApp.INSTAGRAM, submitted.promotion.app)
        // Skips the three upload-URL requests so the next one read is the submission.
        repeat(3) { server.takeRequest() }
        assertEquals("""{"app":"instagram","key":"k1"}""", server.takeRequest().body.readUtf8())
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"code":"already_submitted"}"""))
        // The already_submitted code maps to RefusalReason.UNKNOWN, still wrapped as a refusal.
        assertEquals(RefusedByReason(RefusalReason.UNKNOWN), repository.submitPromotion(PromotionApp.X, "k1"))
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"code":"maintenance"}"""))
        // A 503 with an unrelated code is a failure, not a refusal.
        assertTrue(repository.submitPromotion(PromotionApp.X, "k1") is FailedSubmission)
    }

    @Test
    fun leaderboardWeekAndHistoryPages() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"week_start":"2026-12-14","resets_at":"2026-12-21T00:00:00Z",
               "top":[{"rank":1,"user":{"id":"u1","username":"ann","full_name":"Ann"},"points":900}],
               "me":{"rank":42,"points":120,"points_to_next_10":30}}"""))
        val week = (repository.leaderboardWeek() as NetworkSuccess).data
        assertEquals("2026-12-14", week.weekStart)
        assertEquals(listOf("ann" to 900), week.top.map { it.user.username to it.points })
        // The me object maps positionally: rank, points, and then points_to_next_10.
        assertEquals(LeaderboardMe(42, 120, 30), week.me)
        // Drops the leaderboard request so the following takeRequest reads the history call.
        server.takeRequest()

        server.enqueue(MockResponse().setBody(
            """{"next_cursor":"c2","days":[{"day":"2026-12-14","items":[
               {"id":"h1","rule":"post_created","points":10,"type":"credit"},{"id":"h2","rule":"x","points":-5,"type":"odd"}]}]}"""))
        val page = (repository.history(HistoryQuery.BONUSES, "c1") as NetworkSuccess).data
        // BONUSES plus cursor c1 becomes filter=bonuses&cursor=c1, with the filter first.
        assertEquals("/api/v1/rewards/v2/history/?filter=bonuses&cursor=c1", server.takeRequest().path)
        assertEquals("c2", page.nextCursor)
        // An unrecognised type string maps to HistoryType.UNKNOWN.
        assertEquals(listOf(HistoryType.CREDIT, HistoryType.UNKNOWN), page.days.single().items.map { it.type })
    }
}
