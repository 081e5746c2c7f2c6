/*
 * Handles the reply and mark-read buttons of chat notifications. onReceive reads the conversation
 * and notification identifiers from the intent, then calls goAsync so that a coroutine on the IO
 * dispatcher can call MessagingApi after onReceive returns. A reply sends the trimmed text, and
 * only a successful send clears the conversation's stored messages and cancels the notification.
 * Mark-read sends the stored message ids, then clears the store and cancels the notification even
 * if the request fails. Every path that takes the pending result calls finish once.
 */
package live.vync.features.notifications.chat

import timber.log.Timber
import reporting.ErrorReporter
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import live.vync.features.messaging.api.MarkReadRequest
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.api.SendMessageRequest
@AndroidEntryPoint
class ChatNotificationActionReceiver : Hilt_ChatNotificationActionReceiver() {

    @Inject
    lateinit var messagingApi: MessagingApi

    @Inject
    lateinit var store: ChatNotificationStore

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Without a conversation id the method returns before goAsync, so no pending result is
        // left open.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID) ?: return
        // Defaults to 0 when the extra is absent, and cancel then targets id 0.
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
        val notificationTag = intent.getStringExtra(EXTRA_NOTIFICATION_TAG)

        // The broadcast stays open until pending.finish, so each branch below must reach finish.
        val pending = goAsync()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        when (intent.action) {
            ACTION_REPLY -> {
                val results = RemoteInput.getResultsFromIntent(intent)
                // A null result bundle or a null entry becomes an empty string; for example, "  "
                // trims to "" and is dropped without a network call.
                val replyText = results
                    ?.getCharSequence(KEY_REPLY_TEXT)
                    ?.toString()
                    ?.trim()
                    .orEmpty()
                if (replyText.isEmpty()) {
                    pending.finish()
                    return
                }
                scope.launch {
                    try {
                        val response = messagingApi.sendMessage(
                            conversationId,
                            SendMessageRequest(content = replyText, messageType = "text"),
                        )
                        // On an HTTP error the store and the notification are kept, so the
                        // conversation stays visible.
                        if (!response.isSuccessful) {
                            Timber.tag("ChatNotifAction")
                            ErrorReporter.reportHttpError(response.code())
                        } else {
                            store.clear(conversationId)
                            cancelNotification(context, notificationTag, notificationId)
                        }
                    } catch (e: Exception) {
                        Timber.tag("ChatNotifAction")
                        ErrorReporter.reportFailure()
                    } finally {
                        pending.finish()
                    }
                }
            }

            ACTION_MARK_READ -> {
                scope.launch {
                    try {
                        // The ids come only from locally stored notification messages; an empty
                        // store sends an empty list.
                        val messages = store.messages(conversationId)
                        val ids = messages.map { message -> message.messageId }
                        messagingApi.markAsRead(conversationId, MarkReadRequest(messageIds = ids))
                    } catch (e: Exception) {
                        Timber.tag("ChatNotifAction")
                        ErrorReporter.reportFailure()
                    } finally {
                        // This runs even when markAsRead throws, so the notification is dismissed
                        // whether or not the server recorded the read.
                        store.clear(conversationId)
                        cancelNotification(context, notificationTag, notificationId)
                        pending.finish()
                    }
                }
            }

            else -> pending.finish()
        }
    }

    /**
     * Errors are reported, not rethrown, so the callers' finally blocks still reach
     * pending.finish.
     */
    private fun cancelNotification(context: Context, tag: String?, id: Int) {
        try {
            NotificationManagerCompat.from(context).cancel(tag, id)
        } catch (e: Exception) {
            Timber.tag("ChatNotifAction")
            ErrorReporter.reportFailure()
        }
    }

    /**
     * Intents must carry these exact action strings and extra keys for onReceive to act on them.
     */
    companion object {
        const val ACTION_REPLY = "live.vync.action.CHAT_REPLY"
        const val ACTION_MARK_READ = "live.vync.action.CHAT_MARK_READ"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        const val EXTRA_NOTIFICATION_TAG = "notification_tag"
        const val KEY_REPLY_TEXT = "key_reply_text"
    }
}
