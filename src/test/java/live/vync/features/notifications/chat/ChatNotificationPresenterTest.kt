/*
 * Tests how a chat push is turned into a posted notification by ChatNotificationPresenter, which
 * runs with a Robolectric-built messaging service as its context and a NotificationChannelManager
 * whose channels are created first. Each test calls showNotification with a payload, the
 * conversation's history and a content intent. It then reads the notification back from the shadow
 * NotificationManager under the tag "conv:<conversationId>" and an id derived from the
 * conversation id's hash. The checks cover the messaging style's title, messages and senders, and
 * the extras carried by the action intents.
 */
package live.vync.features.notifications.chat

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import live.vync.features.notifications.NotificationChannelManager
import live.vync.features.notifications.VyncFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A chat push becomes one messaging-style notification per conversation, with reply and mark-read actions. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatNotificationPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun payload(body: String, conversation: String = "c1") = ChatPushPayload(
        conversationId = conversation, messageId = "m2", senderId = "u1", senderName = "Alice", senderAvatar = null,
        isGroup = true, conversationName = "Hikers", conversationIcon = null, sentAt = 2_000L,
        messageType = "new_message", imageUrl = null, body = body,
    )

    @Test
    fun chatPushShowsAGroupConversationNotification() {
        // The presenter gets a real service instance built by Robolectric, so posting goes through
        // the same system NotificationManager the shadow reads from below.
        val service = Robolectric.buildService(VyncFirebaseMessagingService::class.java).get()
        val channels = NotificationChannelManager(context).also { it.createChannels() }
        // A blank activity intent used as the content intent; FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        val open = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // The body carries the sender prefix; displayBody strips it, since the assertion below
        // expects Alice's message text to be "see you at 8".
        val p = payload("Alice: see you at 8")
        val history = listOf(
            ChatPushMessage("m1", "c1", "u2", "Bob", body = "who's in?", sentAt = 1_000L),
            ChatPushMessage("m2", "c1", "u1", "Alice", body = p.displayBody, sentAt = 2_000L),
        )

        ChatNotificationPresenter(service, channels, null).showNotification(p, history, open)

        // Id rule: 900_000 plus the absolute remainder of the hash, so ids fall in
        // 900_000..999_999; "c1".hashCode() is 99*31+49 = 3118, giving 903118.
        val id = 900_000 + Math.abs("c1".hashCode() % 100_000)
        // A notification is addressed by tag and id together, so both must match what the
        // presenter used.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("conv:c1", id)
        assertEquals("vync_messages_vync", posted.channelId)
        // Fails with a null-pointer error if the notification was not built with a MessagingStyle.
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted)!!
        assertEquals("Hikers", style.conversationTitle)
        assertEquals(listOf("who's in?", "see you at 8"), style.messages.map { it.text.toString() })
        // Senders are matched in history order, oldest first.
        assertEquals(listOf("Bob", "Alice"), style.messages.map { it.person!!.name.toString() })
        // Reply carries a remote input; both actions address this conversation's notification.
        assertEquals(2, posted.actions.size)
        // The first action must be the reply, and it carries exactly one remote input whose result
        // key is the one the receiver reads.
        assertEquals(ChatNotificationActionReceiver.KEY_REPLY_TEXT, posted.actions[0].remoteInputs.single().resultKey)
    }

    @Test
    fun conversationsSharingANotificationIdKeepTheirOwnActions() {
        val service = Robolectric.buildService(VyncFirebaseMessagingService::class.java).get()
        val presenter = ChatNotificationPresenter(service, NotificationChannelManager(context).also { it.createChannels() }, null)
        val open = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // "Aa" and "BB" have the same hash code, so the same notification id.
        for (c in listOf("Aa", "BB")) presenter.showNotification(payload("hi", c), listOf(ChatPushMessage("m1", c, "u1", "Alice", body = "hi", sentAt = 1L)), open)

        // "Aa" and "BB" both hash to 65*31+97 = 66*31+66 = 2112, so both use id 902112; only the
        // tag tells them apart.
        val id = 900_000 + Math.abs("Aa".hashCode() % 100_000)
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("conv:Aa", id)
        // PendingIntents that differ only in extras count as the same intent, so a later post
        // could replace the first conversation's extras; reading back "Aa" shows its reply intent
        // stayed its own.
        val reply = shadowOf(posted.actions[0].actionIntent).savedIntent
        assertEquals("Aa", reply.getStringExtra(ChatNotificationActionReceiver.EXTRA_CONVERSATION_ID))
    }
}
