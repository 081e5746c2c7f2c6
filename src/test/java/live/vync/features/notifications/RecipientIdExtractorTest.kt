package live.vync.features.notifications

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which account a push is for: the top-level recipient_id, else the one inside the "data" JSON. */
class RecipientIdExtractorTest {

    @Test
    fun topLevelIdWinsAndDataJsonIsTheFallback() {
        assertEquals("u1", RecipientIdExtractor.extractRecipientId(mapOf("recipient_id" to "u1", "data" to """{"recipient_id":"u2"}""")))
        assertEquals("u2", RecipientIdExtractor.extractRecipientId(mapOf("recipient_id" to " ", "data" to """{"recipient_id":"u2"}""")))
        // The parser is lenient (ChatListMappers case 13) and ignores other keys.
        assertEquals("u3", RecipientIdExtractor.extractRecipientId(mapOf("data" to "{recipient_id: u3, other: 1}")))
    }

    @Test
    fun blankNullOrBrokenDataGivesNoId() {
        assertNull(RecipientIdExtractor.extractRecipientId(mapOf("data" to """{"recipient_id":null}""")))
        assertNull(RecipientIdExtractor.extractRecipientId(mapOf("data" to """{"recipient_id":"  "}""")))
        assertNull(RecipientIdExtractor.extractRecipientId(mapOf("data" to "[1,2]")))
        assertNull(RecipientIdExtractor.extractRecipientId(mapOf("data" to "{not json")))
        assertNull(RecipientIdExtractor.extractRecipientId(emptyMap<String, String>()))
    }
}
