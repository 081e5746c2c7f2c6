/*
 * Runs one of several callbacks from a single Function1 class. The constructor captures a message
 * id, a user id, a query string and a kind. invoke passes the three strings to whichever branch
 * kind selects, along with the argument cast to the type that branch expects.
 */
package app.dao.dispatch

import androidx.sqlite.SQLiteConnection
import live.vync.features.messaging.database.ConversationDao_Impl
import live.vync.features.messaging.database.MessageDao_Impl
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.SuccessState
import live.vync.features.notifications.database.NotificationDao_Impl
import live.vync.features.profile.database.CommunityDao_Impl
import reactions.applyReaction

/**
 * Several callbacks sharing one class; [kind] selects which one [invoke] runs.
 */
internal class MessageUpdateAction(
    private val messageId: String,
    private val userId: String,
    private val query: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0, 1 and 2, and any value outside 0–3, cast the argument to SQLiteConnection, so
     * passing a different type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> NotificationDao_Impl.markAsReadInTransaction(messageId, userId, query, p1 as SQLiteConnection)
        1 -> ConversationDao_Impl.executeStatement(messageId, userId, query, p1 as SQLiteConnection)
        2 -> MessageDao_Impl.queryUnreadCount(messageId, userId, query, p1 as SQLiteConnection)
        3 -> {
            val src = p1 as SuccessState
            // Replaces the reactions of the matching message; returns the state unchanged
            // when the message is missing or its reactions stay the same.
            fun withUpdatedReactions(): SuccessState {
                // find matches only the first message with this id; if no message matches, the
                // state comes back unchanged.
                val m = src.messages.find { it.id == messageId } ?: return src
                val existing = m.reactions
                val newR = applyReaction(userId, query, existing)
                // When applyReaction yields equal reactions, the same SuccessState instance is
                // returned and no list is rebuilt.
                if (newR == existing) return src
                // The list is rebuilt in its original order, and every message whose id matches
                // gets the new reactions.
                val nl = ArrayList<Message>(src.messages.size)
                for (x in src.messages) {
                    val nm = if (x.id == messageId) x.copy(reactions = newR) else x
                    nl.add(nm)
                }
                return src.copy(messages = nl)
            }

            withUpdatedReactions()
        }
        else -> CommunityDao_Impl.executeStatement(messageId, userId, query, p1 as SQLiteConnection)
    }
}
