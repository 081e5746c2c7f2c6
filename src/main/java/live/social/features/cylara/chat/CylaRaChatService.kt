package live.social.features.cylara.chat

import live.vync.core.network.BaseResult

interface CylaRaChatService {
    suspend fun deleteMessage(roomId: String, messageId: String): BaseResult<Unit>

    /**
     * The caller supplies messageId; this interface does not generate it.
     */
    suspend fun sendMessage(
        roomId: String,
        messageId: String,
        text: String,
        authorName: String,
        avatarUrl: String,
    ): BaseResult<Unit>
}
