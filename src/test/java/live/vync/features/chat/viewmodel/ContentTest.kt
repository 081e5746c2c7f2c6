package live.vync.features.chat.viewmodel

import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.models.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which thinking block the chat shows while the assistant's reply has not arrived yet. */
class ContentTest {
    @Test
    fun latestActiveThinkingSkipsEndedAndAnsweredEntries() {
        val thinking = mapOf(
            "a" to AssistantThinking(messageId = "a", startedAtMillis = 100),
            "b" to AssistantThinking(messageId = "b", startedAtMillis = 250),
            "c" to AssistantThinking(messageId = "c", startedAtMillis = 900, endedAtMillis = 950),
        )
        assertEquals("b", Content(thinking = thinking).findLatestActiveThinking()?.messageId)
        // Once the reply to "b" is in the list, its thinking block no longer counts.
        assertEquals("a", Content(messages = listOf(ChatMessage(id = "b")), thinking = thinking).findLatestActiveThinking()?.messageId)
        assertNull(Content(thinking = thinking - "a" - "b").findLatestActiveThinking())
    }
}
