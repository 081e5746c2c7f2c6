/*
 * Sends a chat message through the current manager, quietly dropping it when there is no manager
 * or no room id.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.State
import live.vync.features.livestream.chat.LivestreamChatManager

internal suspend fun sendChatMessage(
    message: String,
    chatManager: State<LivestreamChatManager?>,
) {
    val manager = chatManager.value ?: return
    manager.sendMessage(message, manager.roomId ?: return)
}
