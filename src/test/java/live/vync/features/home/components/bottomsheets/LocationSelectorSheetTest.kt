/*
 * Runs the location bottom sheet against a MockWebServer, with a real view model, repository and
 * service wired by hand. The hostActivity rule registers the activity that the compose rule
 * launches and also starts the server and publishes its address, so it runs first at order 0;
 * tearDown clears the property and stops the server. The test types a query and moves
 * Robolectric's paused main looper past the debounce. It then waits for the mocked result to
 * render, checks the request path, taps the result and checks what onSelect and onDismiss
 * received.
 */
package live.vync.features.home.components.bottomsheets

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import live.social.features.home.models.FeedLocation
import live.vync.core.waitUntil
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.features.location.api.LocationApi
import live.vync.features.location.repository.LocationRepository
import live.vync.features.location.service.LocationService
import live.vync.features.location.viewmodel.LocationSelectorViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking a location: a typed search asks the server, and the chosen result is handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LocationSelectorSheetTest {
    /**
     * One server per test instance: it is started in the rule's before() and shut down in
     * tearDown, so every request the sheet makes during the test lands here.
     */
    private val server = MockWebServer()

    // The compose rule starts a plain ComponentActivity, which the app's manifest doesn't register.
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val component = ComponentName(context, ComponentActivity::class.java)
            shadowOf(context.packageManager).apply {
                addActivityIfNotPresent(component)
                // Gives the registered activity a MAIN/LAUNCHER filter so it resolves as a
                // launchable activity.
                addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            }
            // Starting the server in the outer rule, not in a @Before, puts it ahead of the
            // compose rule, which runs inside this one.
            server.start()
            // Set before the test body calls testRetrofit(), so the client it builds can be
            // pointed at this server.
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun tearDown() {
        // Cleared before shutdown so no later test in the same JVM is left with this server's
        // address.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aSearchedPlaceIsHandedOnWhenTapped() {
        // The one queued body holds a single place, and its fields reappear in the FeedLocation
        // asserted at the end.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"results":[{"id":"p1","latitude":52.52,"longitude":13.4,"name":"Berlin","address":"Berlin, Germany","city":"Berlin","country":"Germany"}]}""",
            ),
        )
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = LocationSelectorViewModel(
            LocationRepository(testRetrofit().create(LocationApi::class.java)), LocationService(context), context,
        )
        // Both are written only by the sheet's callbacks, so they keep their initial values unless
        // the tap reaches onSelect and onDismiss.
        var picked: FeedLocation? = null
        var dismissed = false
        compose.setContent {
            LocationSelectorBottomSheet(onSelect = { picked = it }, onDismiss = { dismissed = true }, viewModel = viewModel)
        }

        compose.onNodeWithText("Search for a place").performTextInput("Berl")
        // The search waits out a 300 ms debounce before it asks the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The response arrives asynchronously, so the test polls until the address line renders
        // rather than asserting right after idling.
        waitUntil { compose.onAllNodesWithText("Berlin, Germany").fetchSemanticsNodes().isNotEmpty() }
        // Confirms that the query parameter carries the whole typed text and that the search path
        // is the one the API uses.
        assertEquals("/api/v1/locations/search/?q=Berl", server.takeRequest().path)

        compose.onNodeWithText("Berlin, Germany").performClick()
        // Lets the click's callbacks finish before the captured values are read.
        compose.waitForIdle()

        // The fields are taken in order from the single JSON result; the trailing null is not
        // filled from it.
        assertEquals(FeedLocation(52.52, 13.4, "Berlin", "Berlin, Germany", "Berlin", "Germany", null), picked)
        // Choosing a place also closes the sheet through onDismiss.
        assertTrue(dismissed)
    }
}
