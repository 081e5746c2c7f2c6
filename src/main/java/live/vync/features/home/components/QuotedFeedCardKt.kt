/*
 * Draws a compact bordered card for a quoted feed, where a tap anywhere on the card opens that
 * feed through onFeedSelect. A column stacks the header with a relative date, then an optional
 * title and body of at most three lines, the community line, and the first media item only. The
 * header's user tap goes to onUserSelect when both the handler and the author id exist, and
 * otherwise falls back to opening the feed. The media is wrapped in a watermark style keyed to the
 * author's username unless the author is anonymous.
 */
@file:JvmName("QuotedFeedCardKt")

package live.vync.features.home.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import live.vync.core.media.LocalWatermarkStyle
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppColors
import live.vync.core.utils.FeedDateFormatter
import live.social.features.home.models.Feed

@Composable
fun QuotedFeedCard(
    feed: Feed,
    onFeedSelect: (String) -> Unit,
    onUserSelect: ((String) -> Unit)? = null,
    autoplay: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The relative time is recomputed only when createdAt changes, not on every recomposition.
    val relativeDate = remember(feed.createdAt) {
        FeedDateFormatter.formatRelativeTime(context, feed.createdAt)
    }
    val borderColor = AppColors.ScrimOverlay
    val borderWidth = 1.dp
    val cornerRadius = 12.dp
    // Modifier order matters here. The border is drawn first, and clipping keeps the click ripple
    // inside the rounded shape. Padding comes after clickable, so the padded edge is also
    // tappable. The same 12.dp serves as both corner radius and inner padding.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
            .clickable { onFeedSelect(feed.id) }
            .padding(cornerRadius),
    ) {
        val feedUser = feed.user
        val location = feed.location
        // Opens the author when a user handler is given, otherwise the quoted feed
        val onUserClick = {
            val userId = feed.user?.id
            if (onUserSelect != null && userId != null) onUserSelect(userId) else onFeedSelect(feed.id)
        }
        // A null anonymity or reveal flag counts as false.
        FeedCardHeader(
            user = feedUser,
            createdAt = relativeDate,
            messageId = null,
            location = location,
            onUserSelect = onUserClick,
            isAnonymousUser = feed.isUserAnonymous == true,
            revealAt = feed.revealAt,
            isRevealed = feed.isRevealed == true,
            onMenuSelect = null,
            modifier = Modifier.fillMaxWidth(),
        )
        val bodyText = feed.content
        // The content block is shown only when there is body text, so a title whose content is
        // null is not shown.
        if (bodyText != null) {
            Spacer(Modifier.height(8.dp))
            FeedContent(
                title = feed.title,
                description = bodyText,
                showDescription = true,
                maxLines = 3,
                onFeedSelect = { onFeedSelect(feed.id) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        feed.communityDetails?.let { communityDetails ->
            ComposeHelpers.addSpacerHeight(6, Modifier)
            FeedCommunityLine(
                communityDetails = communityDetails,
                currentUserId = null,
            )
        }
        // Only the first media item is shown, so three images appear as one, and the grid is
        // capped at 200.dp tall.
        val firstMedia = feed.media?.firstOrNull()
        if (firstMedia != null) {
            Spacer(Modifier.height(8.dp))
            val watermarkUsername = feed.user?.username
            val isAnonymous = feed.isUserAnonymous == true
            // The watermark uses the author's username, and falls back to "default" when the name
            // is null or blank, or when the author is anonymous.
            CompositionLocalProvider(
                LocalWatermarkStyle provides (watermarkUsername?.takeIf { it.isNotBlank() && !isAnonymous } ?: "default"),
            ) {
                // Video autoplay follows the caller's flag, which defaults to false, and a null
                // nsfw value counts as not a spoiler.
                FeedMediaGrid(
                    media = listOf(firstMedia),
                    videoAutoPlay = autoplay,
                    feedId = feed.id,
                    isFeedVisible = null,
                    spoiler = feed.nsfw == true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 200.dp),
                )
            }
        }
    }
}
