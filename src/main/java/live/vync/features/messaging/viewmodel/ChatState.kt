/*
 * Carries a loaded chat as a GroupState: one page of messages, the next-page cursor with hasMore,
 * refresh and typing flags, and translations.
 */
package live.vync.features.messaging.viewmodel

import live.vync.core.translation.MessageTranslations
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.Message

data class ChatState(
    val messages: List<Message>,
    val conversation: Conversation?,
    val hasMore: Boolean,
    val nextCursor: String?,
    val isRefreshing: Boolean,
    val typingUsers: Set<String>,
    val translations: MessageTranslations,
) : GroupState() {
    /**
     * The printed label is Success, not the class name.
     */
    override fun toString(): String =
        "Success(messages=$messages, conversation=$conversation, hasMore=$hasMore, nextCursor=$nextCursor, " +
            "isRefreshing=$isRefreshing, typingUsers=$typingUsers, translations=$translations)"
}
