/*
 * Requests 50 history entries, and throws if the manager has no repository.
 */
package live.vync.features.livestream.chat

internal suspend fun loadChatHistoryResultBlock(manager: LivestreamChatManager, chatId: String) =
    manager.repository!!.getChatHistory(chatId, 50)
