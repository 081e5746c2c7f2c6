/*
 * Checks MentionFieldController with a fetcher that records each query and limit and always
 * answers with one user, and checks CommonUtils.findMentionAt on an @ sign inside a word and on a
 * lone @ sign.
 */
package live.vync.core.mentions

import kotlinx.coroutines.runBlocking
import live.vync.features.mentions.MentionFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MentionFieldControllerTest {
    private val anna = MentionUser("1", "anna", "Anna A", null, false, null)
    private val queries = mutableListOf<Pair<String, Int>>()
    /**
     * Records every call, so the tests can see which queries reached the fetcher.
     */
    private val fetcher = object : MentionFetcher {
        override suspend fun fetchMentions(query: String, limit: Int): Any? {
            queries += query to limit
            return listOf(anna)
        }
    }

    @Test
    fun typingMentionLoadsSuggestionsAndSelectionInsertsIt() = runBlocking {
        val controller = MentionFieldController(fetcher, this)
        // Cursor 6 sits just after "hi @an", so the query is "an". The expected limit of 8 comes
        // from the controller.
        controller.onTextChanged(6, "hi @an later")
        assertTrue(controller.isActive.value)
        controller.pendingJob.join()
        assertEquals(listOf("an" to 8), queries)
        assertEquals(listOf(anna), controller.suggestions.value)

        val replacement = controller.onSuggestionSelected(anna)
        // The query becomes the username followed by a space, and the text after the cursor keeps
        // its own leading space. The new cursor, 9, is the length of "hi @anna ".
        assertEquals(MentionReplacement("hi @anna  later", 9), replacement)
        assertFalse(controller.isActive.value)
        assertTrue(controller.suggestions.value.isEmpty())
    }

    @Test
    fun leavingTheMentionCancelsThePendingFetch() = runBlocking {
        val controller = MentionFieldController(fetcher, this)
        controller.onTextChanged(3, "@an")
        val job = controller.pendingJob
        // A space after the query ends the mention, so the fetch is cancelled before it reaches
        // the fetcher.
        controller.onTextChanged(4, "@an ")
        assertTrue(job.isCancelled)
        assertFalse(controller.isActive.value)
        assertTrue(queries.isEmpty())
    }

    @Test
    fun atSignInsideAWordIsNoMention() {
        assertNull(app.common.util.CommonUtils.findMentionAt(7, "mail@an"))
        // The expected match holds an empty query and the values 0 and 1, which in this text are
        // the index of the @ sign and the cursor.
        assertEquals(MentionMatch("", 0, 1), app.common.util.CommonUtils.findMentionAt(1, "@"))
    }
}
