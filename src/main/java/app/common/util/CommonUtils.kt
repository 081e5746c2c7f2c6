package app.common.util

import live.social.features.messaging.models.ConversationType
import live.vync.core.mentions.MentionMatch
import live.vync.features.messaging.viewmodel.CallTarget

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

    /**
     * Whom a call from a conversation of [type] rings: the other participant of a one-to-one
     * conversation, everyone in a group or community room; channels and unknown kinds take no calls.
     */
    @JvmStatic
    fun resolveCallTarget(type: ConversationType, otherUserId: String?): CallTarget = when (type) {
        ConversationType.INDIVIDUAL ->
            if (otherUserId.isNullOrBlank()) CallTarget.Blocked("No one to call in this conversation")
            else CallTarget.Direct(otherUserId)
        ConversationType.GROUP, ConversationType.COMMUNITY_ROOM -> CallTarget.Group
        ConversationType.CHANNEL, ConversationType.UNKNOWN -> CallTarget.Blocked("Calls are not available in this conversation")
    }

    /** [ms] as m:ss (the editor's formatDuration: whole seconds, minutes never roll into hours). */
    @JvmStatic
    fun formatDuration(ms: Long): String = live.vync.features.editor.cinema.panels.formatDuration(ms)

    /** Whole seconds left in [ms], rounded up; a time already past gives 0. */
    @JvmStatic
    fun millisToSeconds(ms: Long): Int = if (ms > 0L) ((ms + 999L) / 1000L).toInt() else 0
}
