package live.vync.features.chat.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import live.vync.features.chat.models.ChatMessage

/**
 * One chat message: the user's on the end side, the assistant's after its mark. A long press hands
 * the bubble's window bounds to [onLongPress] (the context menu opens beside them). A voice message
 * shows its length. Messages are shown as text: no ghost-writer draft card is drawn here, so the
 * copy and draft callbacks are not called from the bubble.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatBubble(
    message: ChatMessage,
    onLongPress: (Rect) -> Unit,
    onCopy: () -> Unit,
    onPostDraft: () -> Unit,
    onDiscardDraft: () -> Unit,
    onMakeShorter: () -> Unit,
) {
    val isUser = message.role == "user"
    var bounds by remember { mutableStateOf(Rect.Zero) }
    val text = message.mediaMetadata?.takeIf { message.messageType == "audio" }
        ?.let { "🎤 %d:%02d".format(it.duration.toInt() / 60, it.duration.toInt() % 60) }
        ?: message.content
    val bubble: @Composable () -> Unit = {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = if (isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
            modifier = Modifier
                .widthIn(max = 300.dp)
                .onGloballyPositioned { bounds = it.boundsInWindow() }
                .combinedClickable(onClick = {}, onLongClick = { onLongPress(bounds) }),
        ) {
            Text(
                text = text,
                color = if (isUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            )
        }
    }
    if (isUser) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.End) { bubble() }
    } else {
        AssistantTurnRow { bubble() }
    }
}
