/*
 * Decodes PaginatedResponse pages of strings and checks how nextCursor and hasMore are derived
 * from the next URL, next_cursor and has_more.
 */
package live.social.features.messaging.models

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The paging rule that chat and conversation lists rest on: where the next cursor comes from. */
class PaginatedResponseTest {
    /**
     * Unknown keys are ignored, so a body with fields the model lacks still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun page(body: String) = json.decodeFromString(PaginatedResponse.serializer(String.serializer()), body)

    @Test
    fun cursorIsReadFromTheNextUrlAndDecoded() {
        // The cursor query parameter of next is taken and percent-decoded, so %3A comes back as a
        // colon. A next URL with a cursor makes hasMore true.
        val page = page("""{"results":["a"],"next":"https://host/api/messages?limit=50&cursor=2024-01-01T10%3A00%3A00Z"}""")
        assertEquals("2024-01-01T10:00:00Z", page.nextCursor)
        assertTrue(page.hasMore)
    }

    @Test
    fun aNextCursorAloneMeansMorePages() {
        assertTrue(page("""{"results":["a"],"next_cursor":"c2"}""").hasMore)
    }

    @Test
    fun serverCursorAndHasMoreWinOverTheNextUrl() {
        val page = page("""{"results":[],"next":"https://host/api?cursor=old","next_cursor":"new","has_more":false}""")
        assertEquals("new", page.nextCursor)
        assertFalse(page.hasMore)
    }
}
