/*
 * Builds the column body under one chat message: when showActions is set it shows the message
 * action row, then it shows follow-up suggestions if there are any. Every callback comes in
 * through the constructor, and the only things kept across recompositions are the remembered
 * callback objects.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.viewmodel.ChatViewModel

class ChatMessageColumnContent(
    private val showActions: Boolean,
    private val message: ChatMessage,
    private val viewModel: ChatViewModel,
    private val onActionClick: (String) -> Unit,
    private val onEdit: () -> Unit,
    private val items: List<String>,
    private val onItemClick: (String) -> Unit,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        if (showActions) {
            // Keying remember on viewModel and message reuses these callback objects across
            // recompositions and rebuilds them only when a key changes, so AIMessageActions keeps
            // getting the same instances.
            val actionCallback = remember(viewModel, message) { ChatActionCallback(viewModel, message, 1) }
            val inputCallback = remember(viewModel) { ChatInputCallback(viewModel, 2) }
            AIMessageActions(
                config = AIMessageActionConfig(messageContent = message.content),
                actionCallback = actionCallback,
                inputCallback = inputCallback,
                onActionClick = onActionClick,
                onEditContent = onEdit,
            )
        }

        // An empty list renders nothing at all, not an empty suggestions row.
        if (items.isNotEmpty()) {
            FollowUpSuggestionsSimple(
                suggestions = items,
                onSuggestionClick = onItemClick,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
