package live.vync.features.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CopyOnWriteArrayList
import live.social.MainActivity
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.notifications.inapp.InAppNotificationManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push as the app shows it and a tap on it, on the real VyncApplication: the message service posts the
 * notification, and the intent it carries starts the main activity, whose tabs open the post it is about.
 */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun signedIn() {
        StorageManager(context).saveEncryptedString("access_token", "token-1")
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    // The app's notification stream outlives the test and reconnects; signed out, it stops. The in-app banner
    // the push raised is process-wide: cleared, it covers no later test's screen.
    @After fun signedOut() {
        StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
        InAppNotificationManager.from(context).currentNotification.value = null
    }

    @Test
    fun aTappedPushOpensThePostItIsAbout() {
        val service = Robolectric.buildService(VyncFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Bo")
            putString("body", "Bo commented on your post")
            putString("verb", "commented_on_your_post")
            putString("object_type", "feed")
            putString("object_id", "f41")
        }))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("vync_social", posted.channelId)

        ActivityScenario.launch<MainActivity>(shadowOf(posted.contentIntent).savedIntent).use {
            // The app starts signed in (splash, home tab), then its tabs open the post: its page asks for it. The
            // main looper's clock is moved on beside the compose clock, for the delays the screens wait out on it.
            val opened = { requests.any { it.startsWith("/api/v1/feed/feeds/f41/") } }
            runCatching {
                compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); opened() }
            }
            assertTrue(requests.toString(), opened())
        }
    }

    companion object {
        private val server = MockWebServer()
        private val requests = CopyOnWriteArrayList<String>()

        // The application starts before each test: its stored session needs the key store, and its
        // clients are pointed at this machine.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests += request.path + " " + request.body.readUtf8()
                    return MockResponse().setResponseCode(404)
                }
            }
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
