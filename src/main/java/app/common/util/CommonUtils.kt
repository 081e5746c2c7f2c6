package app.common.util

import live.vync.core.mentions.MentionMatch

/** Small shared helpers that the app's files call as CommonUtils.x. */
object CommonUtils {
    /**
     * The mention that the cursor stands in: an '@' at the start of the text or after whitespace,
     * followed by the characters up to the cursor, none of them whitespace or another '@'.
     * Null when the cursor is not inside such a mention.
     */
    @JvmStatic
    fun findMentionAt(cursorOffset: Int, text: String): MentionMatch? {
        if (cursorOffset < 1 || cursorOffset > text.length) return null
        var i = cursorOffset - 1
        while (i >= 0) {
            val c = text[i]
            if (c == '@') {
                if (i > 0 && !text[i - 1].isWhitespace()) return null
                return MentionMatch(text.substring(i + 1, cursorOffset), i, cursorOffset)
            }
            if (c.isWhitespace()) return null
            i--
        }
        return null
    }
}
