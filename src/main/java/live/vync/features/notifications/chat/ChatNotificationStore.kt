/*
 * Keeps a small per-conversation history of chat push messages in a preferences DataStore, along
 * with a read-through timestamp for each conversation. Messages live under "conv_<id>" as a JSON
 * list, and the timestamp lives under "read_through_<id>" as a long. Appending reads the stored
 * list, merges the new message in and writes the result back within a single edit. Marking a
 * conversation read drops its list. Reads fall back to empty or -1 on any failure.
 */
package live.vync.features.notifications.chat

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import live.vync.features.livestream.chat.MessageSortComparator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatNotificationStore @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        private const val MAX_MESSAGES = 10
        private const val LOG_TAG = "ChatNotifStore"
    }

    /**
     * If the edit throws, the caller gets whatever result held at that point: the lone message, or
     * the merged list if the failure came after it was computed.
     */
    suspend fun append(message: ChatPushMessage): List<ChatPushMessage> {
        val key = stringPreferencesKey("conv_${message.conversationId}")
        var result = listOf(message)
        try {
            context.chatNotificationDataStore.edit { prefs ->
                val existing = prefs[key]?.deserializeMessages() ?: emptyList()
                // Replace any earlier copy of the message and keep only the newest entries.
                result = (existing.filterNot { it.messageId == message.messageId } + message)
                    .sortedWith(MessageSortComparator(12)).takeLast(MAX_MESSAGES)
                // Stored lists never exceed MAX_MESSAGES. For example, with 10 stored and a new
                // id, 11 are sorted and the first in comparator order is dropped.
                prefs[key] = Json.encodeToString(
                    ListSerializer(ChatPushMessage.serializer()),
                    result
                )
            }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG)
            ErrorReporter.reportError()
        }
        return result
    }

    suspend fun clear(conversationId: String) {
        try {
            context.chatNotificationDataStore.edit { it.remove(stringPreferencesKey("conv_$conversationId")) }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG)
            ErrorReporter.reportError()
        }
    }

    /**
     * Both changes sit in one edit, so they are written together.
     */
    suspend fun markReadThrough(timestamp: Long, conversationId: String) {
        try {
            context.chatNotificationDataStore.edit { prefs ->
                prefs[longPreferencesKey("read_through_$conversationId")] = timestamp
                prefs.remove(stringPreferencesKey("conv_$conversationId"))
            }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG)
            ErrorReporter.reportError()
        }
    }

    suspend fun messages(conversationId: String): List<ChatPushMessage> {
        return try {
            val key = stringPreferencesKey("conv_$conversationId")
            context.chatNotificationDataStore.data.first()[key]?.deserializeMessages()
                ?: emptyList()
        } catch (e: Exception) {
            Timber.tag(LOG_TAG)
            ErrorReporter.reportError()
            emptyList()
        }
    }

    /**
     * Returns -1 both when the conversation was never marked and when the read fails.
     */
    suspend fun readThrough(conversationId: String): Long {
        return try {
            context.chatNotificationDataStore.data.first()[longPreferencesKey("read_through_$conversationId")] ?: -1L
        } catch (e: Exception) {
            Timber.tag(LOG_TAG)
            ErrorReporter.reportError()
            -1L
        }
    }

    /**
     * Malformed JSON yields an empty list, so append replaces a corrupt entry with just the new
     * message.
     */
    private fun String.deserializeMessages(): List<ChatPushMessage> {
        return try {
            Json.decodeFromString(ListSerializer(ChatPushMessage.serializer()), this)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG)
            ErrorReporter.reportError()
            emptyList()
        }
    }
}
