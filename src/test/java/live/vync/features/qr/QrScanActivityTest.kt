package live.vync.features.qr

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import live.social.VyncApplication
import live.vync.core.links.Profile
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner as the app starts it (VyncApplication, its fields injected through the activity
 * component): a read code opens what it points to in the main activity and the scanner closes; an
 * engaged app lock closes it at once.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanActivityTest {

  @Test
  fun scannedProfileOpensInTheMainActivityAndClosesTheScanner() {
    val activity = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
    assertFalse(activity.isFinishing)

    assertTrue(activity.open(Profile("alice")))

    val started = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started.action)
    assertEquals("https://socialapp.example/profile/alice", started.dataString)
    assertEquals("live.social.MainActivity", started.component?.className)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun anEngagedAppLockClosesTheScanner() {
    val storage = ApplicationProvider.getApplicationContext<VyncApplication>().storageManager
    storage.setAppLockEnabled(true)
    storage.saveEncryptedString("access_token", "token")

    val activity = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()

    assertTrue(activity.appLockStore.armedFlow.value)
    assertTrue(activity.isFinishing)
  }

  companion object {
    // The application starts before each test: its stored session needs the key store, and its
    // clients are pointed at this machine.
    @JvmStatic @BeforeClass fun beforeTheApp() {
      FakeAndroidKeyStore.install()
      System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9")
    }
    @JvmStatic @AfterClass fun clearServer() { System.clearProperty(ServerAddress.PROPERTY) }
  }
}
