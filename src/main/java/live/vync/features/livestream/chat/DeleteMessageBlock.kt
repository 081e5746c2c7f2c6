/*
 * Deletes a chat message optimistically. The ledger hides it at once and keeps a backup, and the
 * repository call runs on the IO dispatcher. The mapped outcome then either makes the deletion
 * final or restores the saved copy.
 */
package live.vync.features.livestream.chat

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.social.features.cylara.chat.CylaRaMappers
import live.social.features.cylara.chat.DeleteResult
import live.vync.features.livestream.repository.LivestreamRepository

suspend fun deleteMessageBlock(
    manager: LivestreamChatManager,
    messageId: String,
    repository: LivestreamRepository,
    channelId: String
): DeleteResult {
    // Hide the message right away and keep the original for a rollback
    val (hidden, backup) = manager.ledger.beginDelete(messageId, manager.messageList)
    manager.replaceMessages(hidden)
    val result: DeleteResult = try {
        val apiResult = withContext(Dispatchers.IO) {
            repository.deleteChatMessage(channelId, messageId)
        }
        CylaRaMappers.mapError(apiResult)
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        Timber.tag("LivestreamChatManager")

        ErrorReporter.reportException()
        DeleteResult.FAILED
    }
    // This reads the current list rather than hidden, so messages added during the network call
    // are kept.
    manager.replaceMessages(
        if (result == DeleteResult.DELETED) manager.ledger.markDeleted(messageId, manager.messageList)
        else manager.ledger.restoreMessage(manager.messageList, messageId, backup)
    )
    return result
}
