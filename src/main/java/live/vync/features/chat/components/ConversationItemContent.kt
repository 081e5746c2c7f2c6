/*
 * Renders the row for the conversation at index, marking it selected when its id equals
 * selectedId; a click passes it to onSelect and a long click stores it in pendingConversation.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.features.chat.models.Conversation

@Suppress("LambdaLast")
@Composable
fun LazyItemScope.ConversationItemContent(
	conversations: List<Conversation>,
	selectedId: String?,
	onSelect: (Conversation) -> Unit,
	pendingConversation: MutableState<Conversation?>,
	index: Int
) {
	val item = conversations[index]
	val isSelected = item.id == selectedId
	// Keyed on onSelect and item, so the row keeps the same click lambda across recompositions
	// until either one changes.
	val onClick = remember(onSelect, item) { { onSelect(item) } }
	val onLongClick = remember(item) { { pendingConversation.value = item } }
	ConversationRow(
		item,
		isSelected,
		onClick,
		onLongClick,
		Modifier.padding(bottom = 4.dp),
	)
}
