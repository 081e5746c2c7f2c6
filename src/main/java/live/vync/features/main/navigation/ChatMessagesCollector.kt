/*
 * Copies each emitted message list into Compose state, replacing the previous list whole so
 * readers of the state see the new one.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.cylara.models.CylaRaMessage

private class ChatMessagesCollector(
	private val chatMessages: MutableState<List<CylaRaMessage>>,
) : FlowCollector<List<CylaRaMessage>> {
	override suspend fun emit(value: List<CylaRaMessage>) {
		this.chatMessages.value = value
	}
}
