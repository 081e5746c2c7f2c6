/*
 * Turns each emitted list of draft rows into a map from conversation id to ChatDraft holding the
 * text and reply target, emitting one map per source list. Rows sharing a conversation id keep the
 * last one.
 */
package live.vync.features.messaging.repository

import live.vync.features.messaging.database.MessageDraftEntity
import app.chat.model.ChatDraft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessagingRepositoryDraftsFlow(
    private val source: Flow<List<MessageDraftEntity>>,
) : Flow<Map<String, ChatDraft>> {
    override suspend fun collect(collector: FlowCollector<Map<String, ChatDraft>>) {
        source.collect { rows ->
            collector.emit(
                rows.associate {
                    it.conversationId to ChatDraft(
                        text = it.text,
                        replyToMessageId = it.replyToMessageId,
                    )
                },
            )
        }
    }
}
