/*
 * Declares suspending chat moderation calls: deleting a message yields a DeleteResult, reporting
 * one yields the raw network result.
 */
package live.social.features.cylara.chat

import live.vync.core.network.BaseResult

interface CylaRaChatService {
    suspend fun deleteMessage(roomId: String, messageId: String): DeleteResult

    suspend fun reportMessage(
        roomId: String,
        messageId: String,
        category: String,
        reason: String,
        freeTextReason: String,
    ): BaseResult<*>
}
