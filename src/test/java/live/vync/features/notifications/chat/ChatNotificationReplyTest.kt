/*
 * Tests the notification reply path end to end. A notification is posted under a known tag and id,
 * then the receiver gets an ACTION_REPLY broadcast carrying the conversation id, notification id,
 * tag and a RemoteInput result. The receiver is expected to post the trimmed text to the
 * conversation's messages endpoint on the MockWebServer, then cancel the notification. The server
 * and the server-address property are set once per class, before the application starts, so the
 * app's clients reach this server.
 */
package live.vync.features.notifications.chat

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.notifications.NotificationChannelManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A reply typed into a chat notification, as the system hands it to the manifest's receiver (injected from
 * VyncApplication's component): the trimmed text is sent to the conversation, then the notification goes.
 */
@RunWith(RobolectricTestRunner::class)
class ChatNotificationReplyTest {

    @Test
    fun aReplyFromTheNotificationIsSentAndTheNotificationCleared() {
        // Queued before the broadcast so the receiver's send gets a successful message reply.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"id":"m9","conversation_id":"c1","sender_id":"me","content":"on my way","message_type":"text",
               "created_at":"2026-01-01T00:00:00Z","sender":{"id":"me","username":"me"}}""",
        ))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Channels must exist before the placeholder notification below can be posted on one.
        NotificationChannelManager(context).createChannels()
        // A placeholder notification under the same tag and id the reply intent names, so its
        // removal shows the receiver cancelled the right one.
        manager.notify("conv:c1", 41, NotificationCompat.Builder(context, "vync_general")
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentText("see you at 8").build())

        // An explicit intent to the receiver class, as the system would deliver it.
        val reply = Intent(context, ChatNotificationActionReceiver::class.java).setAction(ChatNotificationActionReceiver.ACTION_REPLY)
            .putExtra(ChatNotificationActionReceiver.EXTRA_CONVERSATION_ID, "c1")
            .putExtra(ChatNotificationActionReceiver.EXTRA_NOTIFICATION_ID, 41)
            .putExtra(ChatNotificationActionReceiver.EXTRA_NOTIFICATION_TAG, "conv:c1")
        // RemoteInput stores the typed text in the intent's results bundle under KEY_REPLY_TEXT,
        // where the receiver reads it; the leading and trailing spaces test trimming.
        RemoteInput.addResultsToIntent(
            arrayOf(RemoteInput.Builder(ChatNotificationActionReceiver.KEY_REPLY_TEXT).build()), reply,
            Bundle().apply { putCharSequence(ChatNotificationActionReceiver.KEY_REPLY_TEXT, "  on my way ") },
        )
        context.sendBroadcast(reply)
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle()

        // The send happens asynchronously, so this waits up to five seconds; the !! fails the test
        // if no request arrived.
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/messaging/conversations/c1/messages", sent.path)
        val body = sent.body.readUtf8()
        // "  on my way " must arrive trimmed to "on my way"; the body is passed as the message so
        // a failure shows what was sent.
        assertTrue(body, body.contains("\"content\":\"on my way\""))
        // Polled, because the notification is cleared only after the send's reply comes back.
        waitUntil { shadowOf(manager).activeNotifications.isEmpty() }
    }

    companion object {
        private val server = MockWebServer()

        // The application starts before each test: its stored session needs the key store, and its
        // clients are pointed at this machine.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.start()
            // The property must be set before the application's clients are built, so it is set
            // here rather than in the test.
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            // Cleared so later test classes do not inherit this server's address.
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
