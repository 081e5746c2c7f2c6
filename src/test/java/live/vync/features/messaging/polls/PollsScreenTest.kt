/*
 * Renders PollsScreen for conversation c1 and checks that tapping an option sends one vote and
 * shows the server's answer. setUp wires PollsViewModel to an in-memory database and the mock
 * server. The test then installs a dispatcher that routes by exact path: the poll list, the vote
 * endpoint (whose request bodies it records), and a 404 for anything else. It waits on the view
 * model's readOnlyState, not on the UI, first for the list and then for the voted poll.
 */
package live.vync.features.messaging.polls

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.DismissedBannerStore
import live.vync.features.messaging.FakeAndroidKeyStore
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The polls screen of a chat: it lists the conversation's polls and a tap on an option votes for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PollsScreenTest {
    /**
     * Order 0 puts the host activity rule outside the compose rule.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: PollsViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db)
        val profiles = accounts.profiles()
        val repository = accounts.messaging()
        // Created before the test installs its dispatcher, so no request is made during setup.
        vm = PollsViewModel(repository, profiles, DismissedBannerStore(context))
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun listedPollsVoteWithTheTappedOption() {
        // The listed poll has no my_option_id. The vote answer sets it to o2 and gives Soup one
        // vote.
        val poll = """{"id":"p1","question":"Lunch?","options":[{"id":"o1","text":"Pizza"},{"id":"o2","text":"Soup"}]}"""
        val voted = """{"id":"p1","question":"Lunch?","my_option_id":"o2","options":[{"id":"o1","text":"Pizza"},{"id":"o2","text":"Soup","votes":1}]}"""
        // Holds the body of each vote request, so both the count and the content of votes can be
        // asserted.
        val votes = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            // Matched on the full path, so a query string or a different prefix would fall through
            // to the 404 branch.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/messaging/conversations/c1/polls" -> MockResponse().setBody("""{"polls":[$poll]}""")
                "/api/v1/messaging/polls/p1/vote" -> MockResponse().setBody("""{"poll":$voted}""").also { votes += request.body.readUtf8() }
                else -> MockResponse().setResponseCode(404)
            }
        }

        compose.setContent { PollsScreen(conversationId = "c1", onBack = {}, viewModel = vm) }
        // Waits on the view model's state, for up to 10 s, until the list call has filled it.
        compose.waitUntil(10_000) { vm.readOnlyState.value.polls.isNotEmpty() }
        // Tapping the option's text is what triggers the vote for o2.
        compose.onNodeWithText("Soup").performClick()
        // The vote's answer resumes on the main looper, which is run until the poll shows the choice.
        var tries = 0
        // The loop runs at most 500 rounds of about 10 ms each. firstOrNull keeps it going if the
        // list is briefly empty.
        while (vm.readOnlyState.value.polls.firstOrNull()?.myOptionId != "o2" && tries++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single() also checks that the voted poll replaced the listed one instead of being added
        // next to it.
        assertEquals("o2", vm.readOnlyState.value.polls.single().myOptionId)

        // Exactly one vote, carrying only the tapped option's id.
        assertEquals(listOf("""{"option_id":"o2"}"""), votes)
    }
}
