package live.vync.features.messaging.polls

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the create-poll sheet checks before its button lets a poll go out. */
class PollDraftValidationTest {
    @Test
    fun aQuestionWithTwoFilledOptionsIsValid() {
        assertEquals(Valid.INSTANCE, validatePollDraft(" Lunch? ", listOf("Pizza", " Sushi ", "")))
    }

    @Test
    fun anEmptyQuestionComesBeforeMissingOptions() {
        assertEquals(QuestionEmpty.INSTANCE, validatePollDraft("  ", listOf("", "")))
        assertEquals(TooFewOptions.INSTANCE, validatePollDraft("Lunch?", listOf("Pizza", " ")))
    }

    @Test
    fun limitsCountUtf8BytesOfTrimmedText() {
        // 250 two-byte letters are 500 bytes: at the limit; one more is over it.
        assertEquals(Valid.INSTANCE, validatePollDraft("é".repeat(250), listOf("a", "b")))
        assertEquals(QuestionTooLong.INSTANCE, validatePollDraft("é".repeat(251), listOf("a", "b")))
        assertEquals(OptionTooLong(1), validatePollDraft("Q", listOf("a", "é".repeat(101), "c")))
        assertEquals(TooManyOptions.INSTANCE, validatePollDraft("Q", List(11) { "o$it" }))
    }
}
