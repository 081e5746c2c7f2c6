/*
 * Checks the livestream service's start and stop path under Robolectric. The intent sent by the
 * start helper is captured from the shadow application, handed to a service built by Robolectric,
 * and run through onStartCommand, which must post an ongoing foreground notification. The stop
 * helper's intent is captured the same way and delivered to that same instance, after which the
 * shadow reports that the service stopped itself and left the foreground.
 */
package live.vync.features.livestream.service

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.livestream.control.LivestreamLauncher
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher starts the livestream service, which goes foreground; its stop intent ends it. Hilt injects it
 * through the app's own VyncApplication. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LivestreamServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theLauncherStartsTheServiceInTheForegroundAndItsStopEndsIt() {
        LivestreamService.start(app)
        // Under Robolectric, start only records the intent rather than running the service, so the
        // test builds the service itself below.
        val started = shadowOf(app).nextStartedService
        assertEquals(LivestreamService::class.java.name, started.component?.className)
        assertEquals(LivestreamService.ACTION_START, started.action)

        // The captured intent is delivered with flags 0 and start id 1; the stop below uses id 2.
        val controller = Robolectric.buildService(LivestreamService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        // FLAG_ONGOING_EVENT marks the notification as one the user cannot swipe away.
        assertTrue(notification!!.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)

        LivestreamService.stop(app)
        val stop: Intent = shadowOf(app).nextStartedService
        assertEquals(LivestreamService.ACTION_STOP, stop.action)
        // Delivered by hand, because the stop helper, like the start helper, only records its
        // intent.
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    companion object {
        // The application starts before each test: its stored session needs the key store, and its clients
        // are pointed at this machine.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            // Points the app's clients at an address on this machine, so nothing outside is
            // reached while the application starts.
            System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9")
        }
        @JvmStatic @AfterClass fun clearServer() { System.clearProperty(ServerAddress.PROPERTY) }
    }
}
