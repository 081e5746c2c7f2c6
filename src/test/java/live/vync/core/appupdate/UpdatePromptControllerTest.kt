/*
 * Drives UpdatePromptController against a MockWebServer whose URL is published through
 * ServerAddress.PROPERTY. The same property is in force when testRetrofit builds the client, so
 * the client reaches the mock server. One check publishes parsed advice in responseFlow, and a
 * following 500 resets it to null.
 */
package live.vync.core.appupdate

import kotlinx.coroutines.runBlocking
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The update check MainActivity runs on each resume: the server's advice is published, a refused check clears it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class UpdatePromptControllerTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before the test body builds its Retrofit client.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared so tests run later do not use a server that has been shut down.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun theServersAdviceIsPublishedAndARefusedCheckClearsIt() = runBlocking {
        val controller = UpdatePromptController(testRetrofit().create(AppUpdateApi::class.java))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"action":"force","latest_version":"3.0.0","store_url":"market://details?id=x","days_behind":40}"""
        ))
        // The assertions below read responseFlow without waiting, so the check has finished by the
        // time startSession returns.
        controller.startSession()

        val check = server.takeRequest()
        // The query carries the platform and the app's version, 2.225.6 in this build.
        assertEquals("/api/v1/app/update-check/?platform=android&version=2.225.6", check.path)
        // The snake_case JSON fields arrive as latestVersion and daysBehind.
        val advice = controller.responseFlow.value!!
        assertEquals("force", advice.action)
        assertEquals("3.0.0", advice.latestVersion)
        assertEquals(40, advice.daysBehind)

        server.enqueue(MockResponse().setResponseCode(500))
        controller.startSession()
        // A refused check leaves no earlier advice behind.
        assertNull(controller.responseFlow.value)
    }
}
