/*
 * Renders one livestream chat message as a LiveChatRow, working out its time label, grouping,
 * ownership, mention highlight and host badge from the message at the given index and the ids held
 * by the class; it is invoked once per lazy-list item with that item's scope.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import live.social.R
import live.vync.core.utils.DurationFormatter
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.livestream.models.LivestreamMessage

internal class LivestreamChatItem(
    private val messages: List<LivestreamMessage>,
    private val allMessages: List<LivestreamMessage>,
    private val currentUserId: String?,
    private val hostUserId: String?,
    private val mentionName: String?,
    private val onMessageAction: (LivestreamMessage, String) -> Unit,
    private val messageStyle: ChatMessageMapper,
) {

    /**
     * index must be valid for messages; the previous message used for grouping is read from
     * allMessages at index - 1, and index 0 has none, so it is never grouped.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val msg = messages[index]
        val ctx = LocalContext.current
        val age = System.currentTimeMillis() - msg.timestamp
        // When toShortDuration returns null, no label is built here and the row falls back to the
        // livestream_now string.
        val timeText = DurationFormatter.toShortDuration(age, false)
            ?.let { DurationFormatter.formatDurations(ctx, listOf(it)) }
        // Example: a previous message at 10:00:00 and this one at 10:00:45 differ by 45,000 ms and
        // group; a negative gap or an empty userId never groups.
        val prev = allMessages.getOrNull(index - 1)
        // Consecutive messages from the same user within a minute are grouped together.
        val isGrouped = prev?.let { p ->
            !p.isSystemMessage && !msg.isSystemMessage && p.userId.isNotEmpty() &&
                p.userId == msg.userId && (msg.timestamp - p.timestamp) in 0L..60_000L
        } ?: false
        val isOwn = currentUserId != null && msg.userId == currentUserId
        // An "@name" mention counts only when not preceded by a word character or '@'
        // and not followed by a word character.
        val isMentionHighlighted = if (msg.userId != hostUserId) {
            // Messages from the host skip this check. With mentionName "sam", "hi @sam!" matches,
            // while "a@sam" and "@samuel" do not.
            val name = mentionName
            if (name != null && !name.isBlank()) {
                Regex("(^|[^\\w@])@${Regex.escape(name)}(?![\\w])", RegexOption.IGNORE_CASE)
                    .containsMatchIn(msg.content)
            } else {
                false
            }
        } else {
            false
        }
        // isHost is also true for any message whose id starts with "optimistic-"; animateItem
        // needs the LazyItemScope, hence with(scope).
        LiveChatRow(
            msg = msg,
            isGrouped = isGrouped,
            isOwnMessage = isOwn,
            isMentionHighlighted = isMentionHighlighted,
            timeText = timeText ?: stringResource(R.string.livestream_now),
            isHost = (hostUserId != null && msg.userId == hostUserId) ||
                msg.id.startsWith("optimistic-"),
            onMessageAction = onMessageAction,
            messageStyle = messageStyle,
            modifier = with(scope) { Modifier.animateItem() },
        )
    }
}
