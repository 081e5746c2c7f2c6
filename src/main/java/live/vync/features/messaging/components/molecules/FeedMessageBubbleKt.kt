/*
 * Renders a shared feed post as a clickable chat bubble: a thumbnail or gradient placeholder, a
 * "Post" label, up to two lines of title text and an optional author row. The first overload draws
 * from a ready FeedSharePreviewData, while the second builds one from a Message's metadata map and
 * hands it to the first. Colors depend on isOwn: own bubbles use ownBubbleColor with white text,
 * and the others use the theme surface and on-surface colors. A tap passes the feed id to
 * onFeedClick.
 */
@file:JvmName("FeedMessageBubbleKt")

package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bubble.bubblePadding
import bubble.ownBubbleColor
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.media.components.getOnSurfaceVariantColor
import live.vync.core.theme.AppTypography
import live.vync.features.cylara.components.molecules.getBodyMediumTextStyle
import live.vync.features.cylara.components.molecules.getOnSurfaceColor
import live.social.features.messaging.models.Message
import app.chat.model.FeedSharePreviewData
import modifiers.roundedBackground

/**
 * The bubble's width stays between 200dp and 280dp whatever the caller's modifier asks for.
 * Double-click and long-click handlers are optional and default to null.
 */
@Composable
public fun FeedMessageBubble(
    preview: FeedSharePreviewData,
    isOwn: Boolean,
    onFeedClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    // Passed unchanged to onFeedClick on tap; it can be an empty string when built by the Message
    // overload without a feed_id entry.
    val feedId = preview.feedId
    // Without a title, the first 100 characters of the content are shown instead
    val title = preview.title ?: preview.content?.take(100) ?: ""
    val thumbnailUrl = preview.thumbnailUrl
    val authorUsername = preview.authorUsername
    val authorAvatarUrl = preview.authorAvatarUrl

    // Own bubbles take the custom bubble color; others blend with the surface.
    val bubbleColor = if (isOwn) {
        MaterialTheme.ownBubbleColor()
    } else {
        MaterialTheme.colorScheme.surface
    }

    val textColor = if (isOwn) {
        androidx.compose.ui.graphics.Color.White
    } else {
        MaterialTheme.getOnSurfaceColor()
    }

    // On own bubbles, secondary text is white at 80% alpha so the label reads as dimmer than the
    // title.
    val secondaryTextColor = if (isOwn) {
        androidx.compose.ui.graphics.Color.White.copy(alpha = 0.8f)
    } else {
        getOnSurfaceVariantColor(MaterialTheme)
    }

    // When both title and content are null, this is "", and the check below then skips the title
    // Text entirely.
    val postContent = title

    // The caller's modifier is applied first, and padding goes on before the background.
    // onDoubleClick is passed through as given, so a null value turns double-click detection off.
    // onLongClick is always wrapped in a lambda, so long presses are always detected and do
    // nothing when no handler is set.
    Column(
        modifier = modifier
            .widthIn(min = 200.dp, max = 280.dp)
            .bubblePadding(16)
            .background(bubbleColor)
            .combinedClickable(
                onClick = { onFeedClick(feedId) },
                onDoubleClick = onDoubleClick,
                onLongClick = { onLongClick?.invoke() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty URL falls to the 120dp placeholder. A real URL gets a 160dp cropped
        // image that crossfades in over a surfaceVariant background.
        if (!thumbnailUrl.isNullOrEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(thumbnailUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = "Feed Thumbnail",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop
            )
        } else {
            // The gradient runs top to bottom from primary at 30% alpha to primary at 10%.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                            )
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder icon is white at half alpha on own bubbles and primary at half
                // alpha otherwise.
                Icon(
                    painter = painterResource(id = R.drawable.ic_home),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = if (isOwn) androidx.compose.ui.graphics.Color.White.copy(alpha = 0.5f)
                    else MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
                )
            }
        }

        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This header row is shown for every shared post, with or without a title.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = secondaryTextColor
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Post",
                    style = AppTypography.currentTypography().labelSmall,
                    color = secondaryTextColor
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // isNotBlank also hides a title made only of whitespace. Longer text is cut to two
            // lines with an ellipsis.
            if (postContent.isNotBlank()) {
                Text(
                    text = postContent,
                    style = getBodyMediumTextStyle().copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = textColor,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // Adds a 10-unit vertical gap between the text and the author row.
            addSpacerHeight(10, modifier = Modifier)

            // The author row appears only when a username exists. The avatar URL may still be
            // null, and the error painter supplies the placeholder image when loading fails.
            if (!authorUsername.isNullOrEmpty()) {
                // The rounded tint is black at 10% alpha on own bubbles and 5% on others, so it
                // stays visible on the colored bubble.
                Row(
                    modifier = roundedBackground(
                        8f,
                        Modifier.fillMaxWidth(),
                        if (isOwn) Color.Black.copy(alpha = 0.1f) else Color.Black.copy(alpha = 0.05f)
                    )
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = authorAvatarUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                        contentScale = ContentScale.Crop,
                        error = painterResource(id = R.drawable.il_avatar_placeholder)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // The username is prefixed with @ and kept to one ellipsized line. For
                    // example, "jane" shows as "@jane".
                    Text(
                        text = "@$authorUsername",
                        style = AppTypography.currentTypography().labelSmall.copy(
                            fontWeight = FontWeight.Medium
                        ),
                        color = textColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * This overload exposes no double-click or long-click handlers, so those stay null in the
 * delegate.
 */
@Composable
public fun FeedMessageBubble(
    message: Message,
    isOwn: Boolean,
    onFeedClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each metadata value is turned into a string and then stripped of one pair of surrounding
    // double quotes, only if both ends have one. For example, the text "abc" wrapped in quotes
    // becomes abc. A missing key gives null, except feedId, which falls back to "".
    // message.content becomes the source of the 100-character title fallback.
    val preview = FeedSharePreviewData(
        content = message.content,
        feedId = message.metadata?.get("feed_id")?.toString()?.removeSurrounding("\"").orEmpty(),
        title = message.metadata?.get("title")?.toString()?.removeSurrounding("\""),
        thumbnailUrl = message.metadata?.get("thumbnail")?.toString()?.removeSurrounding("\""),
        authorUsername = message.metadata?.get("username")?.toString()?.removeSurrounding("\""),
        authorAvatarUrl = message.metadata?.get("user_avatar")?.toString()?.removeSurrounding("\"")
    )
    // All rendering happens in the preview-based overload above.
    FeedMessageBubble(
        preview = preview,
        isOwn = isOwn,
        onFeedClick = onFeedClick,
        modifier = modifier
    )
}
