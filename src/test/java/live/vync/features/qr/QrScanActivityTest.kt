package live.vync.features.qr

import android.content.Intent
import live.vync.core.links.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scanner's last step: a read code opens what it points to in the main activity, and the
 * scanner closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QrScanActivityTest {

  @Test
  fun scannedProfileOpensInTheMainActivityAndClosesTheScanner() {
    val activity = Robolectric.buildActivity(QrScanActivity::class.java).get()

    assertTrue(activity.open(Profile("alice")))

    val started = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started.action)
    assertEquals("https://socialapp.example/profile/alice", started.dataString)
    assertEquals("live.social.MainActivity", started.component?.className)
    assertTrue(activity.isFinishing)
  }
}
