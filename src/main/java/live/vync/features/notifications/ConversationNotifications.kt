/*
 * Cancels the app's active tray notifications whose tag matches a conversation id, reporting
 * failures instead of throwing.
 */
package live.vync.features.notifications

import timber.log.Timber
import reporting.ErrorReporter
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Cancels tray notifications whose tag belongs to a given conversation id.
 */
@Singleton
class ConversationNotifications @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun cancelConversationNotifications(conversationId: String) {
        // NotificationTags never matches a blank id, so returning here skips the system query.
        if (conversationId.isBlank()) return
        try {
            // The cast gives null instead of throwing when the service is unavailable, and then
            // nothing is cancelled.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
            val compatManager = NotificationManagerCompat.from(context)
            // Notifications are cancelled by tag and id together; for example, tag conv:42 matches
            // id 42.
            manager.activeNotifications
                .filter { sbn -> NotificationTags.matchesConversation(sbn.tag, conversationId) }
                .forEach { sbn ->
                    compatManager.cancel(sbn.tag, sbn.id)
                }
        } catch (e: SecurityException) {
            // SecurityException is reported without the conversation id; any other exception
            // includes it.
            Timber.tag("ConversationNotifications")
            ErrorReporter.report()
        } catch (e: Exception) {
            Timber.tag("ConversationNotifications")
            ErrorReporter.report(conversationId)
        }
    }
}
