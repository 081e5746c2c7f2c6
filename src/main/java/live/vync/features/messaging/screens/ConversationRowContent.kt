/*
 * Renders one conversation card per lazy-list index. The card reports taps on that conversation to
 * a single callback.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import live.vync.features.messaging.components.molecules.ConversationCard
import live.social.features.messaging.models.Conversation

private class ConversationRowContent(
    private val conversations: List<Conversation>,
    private val currentUserId: String,
    private val onConversationClick: (Conversation) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within conversations, because it is read without a bounds check.
        val conversation = conversations[index]
        ConversationCard(
            conversation = conversation,
            currentUserId = currentUserId,
            onClick = { onConversationClick(conversation) },
            modifier = Modifier.clickable(onClick = { onConversationClick(conversation) })
        )
    }
}
