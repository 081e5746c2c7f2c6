package live.vync.features.mentions

import kotlinx.coroutines.runBlocking
import live.vync.core.mentions.MentionFieldController
import live.vync.core.mentions.MentionUser
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.features.mentions.api.MentionApi
import live.vync.features.mentions.repository.MentionRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Mentioning a user while writing: the field's controller asks the app-wide mention source, which
 * searches users on a server on localhost that the server-address setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GlobalMentionSourceTest {
    private val server = MockWebServer()
    private lateinit var source: GlobalMentionSource

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val retrofit = testRetrofit()
        source = GlobalMentionSource(MentionRepository(retrofit.create(MentionApi::class.java)))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun typingAMentionSuggestsTheUsersTheServerFinds() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""[{"id":"7","username":"anna","full_name":"Anna A","is_verified":true}]""")
        )
        val controller = MentionFieldController(source, this)

        controller.onTextChanged(6, "hi @an")
        controller.pendingJob.join()

        assertEquals(listOf(MentionUser("7", "anna", "Anna A", null, true, null)), controller.suggestions.value)
        val request = server.takeRequest()
        assertEquals("/auth/users/mention-search/?q=an&limit=8", request.path!!.substringAfter("/api/v1"))
    }

    @Test
    fun aFailedSearchSuggestsNobody() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        assertEquals(emptyList<MentionUser>(), source.fetchMentions("an", 8))
    }
}
