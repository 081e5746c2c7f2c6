/*
 * Renders the chat row at a given index of messages inside a lazy list, building its tap action as
 * a RoomMessageAction of kind 0 and passing it with the shared actions to ChatMessageRow.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import live.vync.features.cylara.components.molecules.ChatMessageActions
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaMessage

class RoomMessageItem(
    val messages: List<CylaRaMessage>,
    val onMessageClick: ((AudioParticipantInfo) -> Unit)?,
    val currentUserId: String?,
    val participants: List<AudioParticipantInfo>,
    val actions: ChatMessageActions,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, index: Int) {
        // The index must lie within messages, or the lookup throws.
        val message = messages[index]
        // Only messages from other, identifiable users are tappable
        val tapHandler = if (onMessageClick == null || currentUserId.isNullOrBlank() || message.userId.isBlank() || message.userId == currentUserId) {
            null
        } else {
            // Keyed on the callback, message and participants, so the same action object is reused
            // across recompositions until one of them changes, and a changed participant list is
            // seen by the next tap.
            remember(onMessageClick, message, participants) {
                RoomMessageAction(
                    kind = 0,
                    first = onMessageClick,
                    second = message,
                    third = participants,
                )
            }
        }

        ChatMessageRow(
            message = message,
            onTap = tapHandler,
            actions = actions,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
