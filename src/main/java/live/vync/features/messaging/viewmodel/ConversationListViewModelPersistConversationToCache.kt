/*
 * Writes a conversation to the local database under the current owner's scope; insert failures are
 * caught by runCatching and logged rather than thrown to the caller.
 */
package live.vync.features.messaging.viewmodel

import live.vync.features.messaging.database.toEntity
import live.social.features.messaging.models.Conversation

private suspend fun ConversationListViewModel.persistConversationToCache(conversation: Conversation) {
        runCatching {
            conversationDao.insertConversation(conversation.toEntity(ownerScope.ownerId()))
        }.onFailure { e ->
            logError("Failed to persist conversation to cache: id=${conversation.id}, error=${e.message}")
        }
    }
