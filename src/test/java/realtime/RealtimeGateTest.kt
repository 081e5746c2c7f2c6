package realtime

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app lock arms when a screen stops only if the user left the app: a stop while another screen of the app has
 * started in front of it (the chat closing back to the tabs) is a hand-over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RealtimeGateTest {
    @Test
    fun aStopIsAHandOverOnlyWhileAnotherScreenOfTheAppHasStarted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        RealtimeGate.register(app)

        val chat = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertTrue(RealtimeGate.isOpen())

        // The chat closes back to the tabs: the tabs start before the chat stops.
        chat.pause()
        val tabs = Robolectric.buildActivity(ComponentActivity::class.java).create().start().resume()
        assertTrue(RealtimeGate.isActive(chat.get()))
        chat.stop().destroy()

        // The user leaves the app from the tabs: nothing else of the app is in front.
        tabs.pause()
        assertFalse(RealtimeGate.isOpen())
        assertFalse(RealtimeGate.isActive(tabs.get()))
        tabs.stop().destroy()
    }
}
