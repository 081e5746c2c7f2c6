/*
 * Requests the room's chat history with a count of 50; the manager's repository must be set.
 */
package live.vync.features.cylara.chat

internal class LoadChatHistoryResultAction(
	private val manager: CylaRaChatManager,
	private val roomId: String
) {

	suspend operator fun invoke() = manager.repository!!.getChatHistory(roomId, 50)
}
