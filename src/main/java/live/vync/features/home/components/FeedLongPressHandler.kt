/*
 * Long-press action for a feed item: shows a message when a repost is blocked, otherwise confirms
 * with haptics and calls the optional callback.
 */
package live.vync.features.home.components

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import live.social.features.home.models.Feed
import live.social.features.home.models.repostsOff

/** Reports a blocked repost, or gives long-press haptic feedback and runs the callback. */
internal class FeedLongPressHandler(
    private val feed: Feed,
    private val hasRepostPermission: Boolean,
    private val onRepostBlocked: (String) -> Unit,
    private val repostBlockedMessage: String,
    private val isInEditMode: Boolean,
    private val haptics: HapticFeedback,
    private val onLongPress: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // Blocked only when reposts are off, the user has not reposted (null counts as not) and
        // lacks permission; the message appears even in edit mode.
        if (feed.repostsOff && feed.hasReposted != true && !hasRepostPermission) {
            onRepostBlocked(repostBlockedMessage)
        } else if (!isInEditMode) {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            onLongPress?.invoke()
        }
    }
}
