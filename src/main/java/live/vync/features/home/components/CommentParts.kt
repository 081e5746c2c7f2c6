/*
 * Composable building blocks for a single comment: a header pill with avatar, name, handle and a
 * reply-to/time subtitle, a header row that pairs that pill with a circular menu button, and an
 * action row with a plus badge followed by like, reply and optional share actions. The callers own
 * all state: likes, counts, labels and click lambdas come in as parameters, and these functions
 * only lay them out and forward taps. Two helpers serve thread rendering. One returns a Modifier
 * that draws a vertical connector line under the avatar column. The other maps the
 * repliesPlusAction result for a comment to an ActionMenuItem.
 */
package live.vync.features.home.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.VyncAvatar
import live.social.features.home.models.Comment
import live.social.features.home.models.RepliesPlusAction
import live.social.features.home.models.RepliesReveal
import live.social.features.home.models.profileUsername
import live.social.features.home.models.repliesPlusAction

/**
 * Lays out a fixed-width slot for the plus badge, then the action buttons, all at RowHeight.
 * Because the slot width is ActionWidth regardless of badge size, the like action starts at the
 * same x in every comment. The badge is drawn at 0.4 alpha when enabled is true and at full
 * opacity otherwise, while onMore stays clickable in both cases.
 */
@Composable
internal fun CommentActionRow(
    likeCount: Int,
    liked: Boolean,
    replyCount: Int,
    onMore: () -> Unit,
    label: String,
    onLike: () -> Unit,
    onReply: () -> Unit,
    modifier: Modifier = Modifier,
    onShare: (() -> Unit)? = null,
    iconModifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    // Computed once so that the heart icon and its count always share the same tint.
    val likeTint = if (liked) AppColors.ErrorContainer else onSurfaceVariant
    // One style is shared by the like and reply counts so that both numbers line up in weight and
    // size.
    val style =
        AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.Medium)

    Row(
        modifier = modifier
            .height(CommentSpacing.RowHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed-size slot for the plus button
        Box(
            modifier = Modifier
                .width(CommentSpacing.ActionWidth)
                .height(CommentSpacing.RowHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // Tap target centered on PlusOffset
            Box(
                modifier = Modifier
                    .padding(start = CommentSpacing.PlusOffset - CommentSpacing.ButtonSize / 2)
                    .size(CommentSpacing.ButtonSize)
                    .clip(CircleShape)
                    .clickable(onClick = onMore)
                    .testTag("comment_plus"),
                contentAlignment = Alignment.Center
            ) {
                // Circular primary-colored badge with plus icon inside
                Box(
                    modifier = Modifier
                        .size(CommentSpacing.PlusBadgeSize)
                        .alpha(if (enabled) 0.4f else 1f)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = label,
                        modifier = Modifier.size(CommentSpacing.PlusIconSize),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }

        // Spacing applies only between actions, so hiding the share action removes its slot and
        // gap together.
        Row(
            horizontalArrangement = Arrangement.spacedBy(CommentSpacing.ActionSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Like action
            CommentAction(onClick = onLike, modifier = Modifier.testTag("comment_like")) {
                // iconModifier is appended after the fixed size and applies only to the like icon,
                // so a caller can, for example, animate the heart without touching the other
                // icons.
                Image(
                    painter = painterResource(if (liked) R.drawable.ic_heart_fill else R.drawable.ic_heart),
                    contentDescription = stringResource(id = R.string.comment_like),
                    modifier = Modifier
                        .size(CommentSpacing.ActionIconSize)
                        .then(iconModifier),
                    colorFilter = ColorFilter.tint(likeTint)
                )
                // The raw integer is shown with toString, so a count of 12500 renders as "12500",
                // with no abbreviation.
                Text(text = likeCount.toString(), color = likeTint, style = style)
            }

            // Reply action
            CommentAction(onClick = onReply) {
                Image(
                    painter = painterResource(R.drawable.ic_comment),
                    contentDescription = stringResource(R.string.comment_reply_action),
                    modifier = Modifier.size(CommentSpacing.ActionIconSize),
                    colorFilter = ColorFilter.tint(onSurfaceVariant)
                )
                Text(text = replyCount.toString(), color = onSurfaceVariant, style = style)
            }

            // Share action
            if (onShare != null) {
                // When onShare is null, this whole action is left out rather than shown disabled.
                CommentAction(onClick = onShare) {
                    Image(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = stringResource(R.string.comment_share),
                        modifier = Modifier.size(CommentSpacing.ActionIconSize),
                        colorFilter = ColorFilter.tint(onSurfaceVariant)
                    )
                }
            }
        }
    }
}

/**
 * Shared wrapper for each action. Clickable comes after the height and minimum width, so the
 * tappable area is at least ButtonSize wide even when the content is narrower, and it includes the
 * 4 dp gap between icon and count.
 */
@Composable
private fun CommentAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier
            .height(CommentSpacing.RowHeight)
            .defaultMinSize(minWidth = CommentSpacing.ButtonSize)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * The pill sits in a weighted Box that takes all width not used by the menu button. A long name
 * therefore ellipsizes inside the pill instead of pushing the menu off-screen. The pill keeps its
 * own wrap width and is aligned to the start.
 */
@Composable
fun CommentHeaderRow(
    comment: Comment,
    timeText: String,
    onMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
    replyTo: String? = null,
    onPillClick: (() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            CommentHeaderPill(comment, timeText, replyTo = replyTo, onClick = onPillClick, content = content)
        }
        CommentMenuButton(
            onClick = onMenuClick,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

@Composable
fun CommentHeaderPill(
    comment: Comment,
    timeText: String,
    modifier: Modifier = Modifier,
    replyTo: String? = null,
    onClick: (() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // Needed only to build the Coil ImageRequest for the avatar.
    val context: Context = LocalContext.current
    // onSurface is used both for the name text and as the base of the pill's gradient.
    val primary = MaterialTheme.colorScheme.onSurface
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    // The display name falls back through the user details first, then the comment's own name
    // fields, and finally the anonymous string resource, so it is never null.
    val username = comment.profileUsername()
    val fullName = comment.userDetails?.full_name
        ?: comment.userDetails?.username
        ?: comment.userName
        ?: comment.username
        ?: stringResource(id = R.string.feed_anonymous)

    // Reply-to label, shown only for a non-blank replyTo
    val replyLabel = replyTo?.takeIf { it.isNotBlank() }
    // The formatted label exists only when replyTo is non-blank. A null or whitespace-only replyTo
    // adds nothing to the subtitle.
    val replyLabelText = replyLabel?.let { stringResource(R.string.replying_to, it) }

    // Header subtitle below full name: reply-to label (if any) then time text
    val headerSubtitle = listOfNotNull(
        replyLabelText,
        if (timeText.isNotEmpty()) timeText else null
    ).joinToString(" \u00b7 ")

    // Details' resolved URL wins over the comment's own profile picture. A null result later
    // selects the static placeholder branch.
    val avatarUrl = comment.userDetails?.resolvedAvatarUrl ?: comment.userProfilePic
    val userId: String? = comment.userDetails?.id ?: comment.user

    // With a null onClick no clickable is added at all, so the pill has no ripple and no click
    // semantics.
    val clickableModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier

    // Modifier order matters here. Clip comes before background and clickable so that both the
    // gradient and the ripple follow the rounded shape. Padding comes last, so the padded edges
    // are still part of the tap area.
    Row(
        modifier = modifier
            .height(CommentSpacing.PillHeight)
            .clip(CircleShape)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        primary.copy(alpha = 0.10f),
                        primary.copy(alpha = 0.02f)
                    )
                )
            )
            .then(clickableModifier)
            .padding(
                start = CommentSpacing.PillPaddingStart,
                end = CommentSpacing.PillPaddingEnd
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar
        VyncAvatar(
            name = userId.orEmpty(),
            imageUrl = avatarUrl.orEmpty(),
            size = CommentSpacing.AvatarSize,
            contentDescription = stringResource(R.string.feed_user_avatar)
        ) { avatarSize ->
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // Any non-null URL, even a blank one, goes to the loader. Failed loads show the
                // same placeholder drawable as the else branch.
                if (avatarUrl != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(avatarUrl)
                            .crossfade(true)
                            .allowRgb565(true)
                            .placeholder(R.drawable.il_avatar_placeholder)
                            .error(R.drawable.il_avatar_placeholder)
                            .build(),
                        contentDescription = stringResource(R.string.feed_user_avatar),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.il_avatar_placeholder),
                        contentDescription = stringResource(R.string.feed_user_avatar),
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }

        // Name row and subtitle
        Column(
            modifier = Modifier
                .padding(start = CommentSpacing.NameStartPadding)
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight without fill makes the name measured after the badges, handle and
                // trailing content. Those keep their full width, and only the name is shortened
                // with an ellipsis.
                Text(
                    text = fullName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.currentTypography().titleSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 18.sp
                    )
                )
                // A null badge list is passed as an empty list.
                VerificationBadges(comment.userDetails?.verification_badges.orEmpty())
                // Hides the handle when it is missing or identical to the displayed name, so the
                // same text is never shown twice.
                if (username != null && username != fullName) {
                    Text(
                        text = "@$username",
                        color = onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.currentTypography().bodySmall
                    )
                }
                // Optional trailing content inline with the name
                content?.invoke(this)
            }
            // Example: replyTo "user1" with timeText "2h" gives the replying_to text, then " ·
            // 2h". An empty timeText with a null replyTo gives an empty string, and no subtitle
            // row is laid out.
            if (headerSubtitle.isNotEmpty()) {
                // Header subtitle below full name shows reply-to (if any) and time
                Text(
                    text = headerSubtitle,
                    modifier = when {
                        // Uses the same non-blank test as replyLabel, so the test tag is present
                        // exactly when the reply-to text is part of the subtitle.
                        !replyTo.isNullOrBlank() -> Modifier.testTag("comment_replying_to")
                        else -> Modifier
                    },
                    color = onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
    }
}

/**
 * Round, surface-variant button at MenuSize that forwards taps to onClick. Clip comes before
 * background and clickable so the ripple stays inside the circle.
 */
@Composable
fun CommentMenuButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(CommentSpacing.MenuSize)
            .clip(CircleShape)
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant
            )
            .clickable(onClick = onClick)
            .testTag("comment_menu"),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_more_vert),
            contentDescription = stringResource(R.string.feed_menu),
            modifier = Modifier.size(CommentSpacing.MenuIconSize),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
}

// ---- Shared comment thread helpers ----

// Draws a thread line under the avatar center behind the modified element
@Composable
internal fun commentThreadLine(modifier: Modifier): Modifier {
    val outlineColor = MaterialTheme.colorScheme.outline
    // Keyed on the outline colour, so the draw lambda is rebuilt only when the theme colour
    // changes, not on every recomposition.
    val drawLambda: DrawScope.() -> Unit = remember(outlineColor) {
        {
            // Match header geometry
            val headerPaddingPx = CommentSpacing.HeaderPadding.toPx()
            // Offsetting by the avatar radius and subtracting half the stroke centres the line
            // under the avatar. For example, 8 px of padding and a 16 px radius give x = 8 + 16 −
            // 1 = 23.
            val avatarRadiusPx = (CommentSpacing.AvatarSize / 2).toPx()
            val strokeWidthPx = 2f
            val x = headerPaddingPx + avatarRadiusPx - strokeWidthPx / 2f

            // Extend slightly beyond the element's top and bottom
            val gapExtraPx = CommentSpacing.LineTopGap.toPx()
            val topRaw = -gapExtraPx
            // Coordinates are in the modified element's own space, so size.height is that
            // element's height plus the gap below it.
            val bottomRaw = size.height + gapExtraPx

            // Keep the segment between the avatar's bottom and the header's bottom
            val headerHeightPx = CommentSpacing.HeaderHeight.toPx()
            val avatarBottomPx = headerPaddingPx + 2f * avatarRadiusPx

            // Clamping to the avatar's bottom and the header's height limits the line to that
            // band. For example, with a 40 px element, a 4 px gap, avatarBottom 40 and
            // headerHeight 56, the line runs from 40 to 44 px.
            val clippedTop = maxOf(topRaw, avatarBottomPx)
            val clippedBottom = minOf(bottomRaw, headerHeightPx)

            // Skip if nothing remains after clipping
            if (clippedBottom > clippedTop) {
                drawLine(
                    color = outlineColor,
                    start = Offset(x, clippedTop),
                    end = Offset(x, clippedBottom),
                    strokeWidth = strokeWidthPx
                )
            }
        }
    }
    // drawBehind paints the line under the element's content, so the avatar and text drawn later
    // stay on top of it.
    return modifier.drawBehind(drawLambda)
}

// Builds a plus action menu item mapped from the repliesPlusAction result.
// Ignore maps to a no-op remembered click handler.
@Composable
internal fun commentPlusAction(
    comment: Comment,
    reveal: RepliesReveal,
    revealed: Boolean,
    onFetch: () -> Unit,
    onRevealMore: () -> Unit,
    onReply: () -> Unit
): ActionMenuItem {
    // The choice between fetching, revealing more, replying or ignoring comes from
    // repliesPlusAction, based on the reveal state and the revealed flag.
    val action = comment.repliesPlusAction(reveal, revealed)
    // The reply count is the format argument, and the same text is reused for the Fetch,
    // RevealMore and Ignore items.
    val loadText = stringResource(R.string.comment_view_replies, comment.repliesCount)
    val replyText = stringResource(R.string.comment_reply_action)
    return when (action) {
        RepliesPlusAction.Fetch -> ActionMenuItem(false, loadText, onFetch)
        RepliesPlusAction.RevealMore -> ActionMenuItem(false, loadText, onRevealMore)
        RepliesPlusAction.Reply -> ActionMenuItem(false, replyText, onReply)
        RepliesPlusAction.Ignore -> {
            // Remembering the empty lambda keeps the same instance across recompositions. Only the
            // Ignore item passes true as its first argument.
            val noOp = remember { { } }
            ActionMenuItem(true, loadText, noOp)
        }
    }
}
