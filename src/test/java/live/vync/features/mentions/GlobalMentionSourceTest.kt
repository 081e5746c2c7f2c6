/*
 * Checks mention suggestions end to end against the in-process server. Each test starts the server
 * and builds a GlobalMentionSource over a MentionRepository on the test Retrofit client. Users are
 * seeded by registration, then the test reads either the controller's suggestions or the source's
 * direct result.
 */
package live.vync.features.mentions

import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.mentions.MentionFieldController
import live.vync.core.mentions.MentionUser
import live.vync.core.network.testRetrofit
import live.vync.features.mentions.api.MentionApi
import live.vync.features.mentions.repository.MentionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Mentioning a user while writing: the field's controller asks the app-wide mention source, which
 * searches the users registered on the server replacement that the server-address setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GlobalMentionSourceTest {
    private lateinit var source: GlobalMentionSource

    @Before
    fun setUp() {
        AppServer.start()
        source = GlobalMentionSource(MentionRepository(testRetrofit().create(MentionApi::class.java)))
    }

    @After
    fun tearDown() {
        AppServer.stop()
    }

    @Test
    fun typingAMentionSuggestsTheUsersTheServerFinds() = runBlocking {
        val anna = AppServer.register("anna@example.com", "Anna A")
        AppServer.register("bo@example.com", "Bo B")
        // The controller gets the runBlocking scope, so its search runs in this test's coroutine
        // and the join below can wait for it.
        val controller = MentionFieldController(source, this)

        // 6 is the length of "hi @an". The expected list holds Anna alone, so Bo, whose name and
        // email lack "an", must not be suggested.
        controller.onTextChanged(6, "hi @an")
        // Without this join the suggestions would be read before the search has finished.
        controller.pendingJob.join()

        assertEquals(listOf(MentionUser(anna.id, "anna", "Anna A", null, false, emptyList())), controller.suggestions.value)
    }

    @Test
    fun aFailedSearchSuggestsNobody() = runBlocking {
        AppServer.register("anna@example.com", "Anna A")
        // Stopping the underlying server makes the search request fail. fetchMentions is expected
        // to catch that and return an empty list rather than throw.
        AppServer.server.stop()

        assertEquals(emptyList<MentionUser>(), source.fetchMentions("an", 8))
    }
}
