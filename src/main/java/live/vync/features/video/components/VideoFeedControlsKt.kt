/*
 * Draws the overlay that sits over a full-screen video feed item. It has three groups: a top-right
 * bar with the quality chip, the mute toggle and the more button; a right-hand column of counted
 * action buttons; and an author row with a follow button and an expandable caption at the bottom
 * left. VideoFeedControls keeps no feed data itself and reports every tap through its callbacks.
 * Its only local state is whether the gift sheet is open and whether the caption is expanded, and
 * both are keyed to feed.id so they reset when the item changes. Each counted button is drawn by
 * the private ActionButton, which shortens large counts.
 */
@file:JvmName("VideoFeedControlsKt")

package live.vync.features.video.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.social.features.home.models.Feed
import live.vync.features.postgifts.PostGiftSheet
import live.vync.features.postgifts.rememberPostGift

val ControlsSpacingMedium = 10.dp
val ControlsSpacingSmall = 8.dp

/** Space under the action column and the caption, above the progress bar. */
val VideoControlsDefaultBottomPadding = 24.dp

/**
 * Renders the overlay for one feed item. isVisible fades the whole overlay in and out.
 * hideExtraActions removes the more button, the repost, gift and follow buttons, and blanks the
 * save count. A null onRepostClick also removes the repost button. bottomPadding lifts the action
 * column by that amount and the author and caption block by that amount plus 4dp.
 */
@Composable
fun VideoFeedControls(
    feed: Feed,
    isVisible: Boolean,
    isMuted: Boolean,
    isFollowing: Boolean,
    isOwnPost: Boolean = false,
    currentUserId: String? = null,
    onLikeClick: () -> Unit,
    onCommentClick: () -> Unit,
    onShareClick: () -> Unit,
    onRepostClick: (() -> Unit)? = null,
    onSaveClick: () -> Unit,
    onProfileClick: () -> Unit,
    onToggleMute: () -> Unit,
    onFollowClick: () -> Unit,
    onMoreClick: () -> Unit,
    onQualityClick: () -> Unit = {},
    qualityLabel: String? = null,
    hideExtraActions: Boolean = false,
    bottomPadding: Dp = VideoControlsDefaultBottomPadding,
    modifier: Modifier = Modifier
) {
    // Gift support depends on this value: when it is null, neither the gift button nor the gift
    // sheet can appear.
    val giftUiState = rememberPostGift(feed, isOwnPost, currentUserId)
    // Keyed on feed.id so that a sheet opened on one item does not stay open when the composable
    // is reused for another.
    var showGiftSheet by remember(feed.id) { mutableStateOf(false) }
    // The sheet needs both the flag and a non-null gift state. If the gift state turns null while
    // the flag is true, the sheet disappears but the flag stays set until it is dismissed or the
    // feed id changes.
    if (showGiftSheet && giftUiState != null) {
        // The sheet is composed outside the AnimatedVisibility below, so hiding the overlay
        // through isVisible does not close it. Its dismiss callback is the only place the flag is
        // cleared.
        PostGiftSheet(
            feed.id,
            giftUiState.visible,
            giftUiState.controller,
            giftUiState.editable,
            { showGiftSheet = false }
        )
    }

    // The caller's modifier is extended with fillMaxSize, so the three groups are placed against
    // the full bounds of the video.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Each child of this Box anchors itself with align: the top bar at TopEnd, the action
        // column at BottomEnd and the author block at BottomStart.
        Box(modifier = Modifier.fillMaxSize()) {
            // Top bar: quality, mute and more
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(top = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // When qualityLabel is null, the chip shows the localized "auto" string instead.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(AppColors.OverlaySurface)
                        .clickable(onClick = onQualityClick)
                        .padding(10.dp, 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = qualityLabel ?: stringResource(R.string.video_quality_auto),
                        color = AppColors.OverlayContent,
                        maxLines = 1,
                        style = AppTypography.typography.labelSmall.copy(fontSize = 11.sp)
                    )
                }
                // The mute button only reports taps; the icon changes when the caller passes a new
                // isMuted value.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppColors.OverlaySurface)
                        .clickable(onClick = onToggleMute),
                    contentAlignment = Alignment.Center
                ) {
                    // The crossfade animates between the volume-off icon (when muted) and the
                    // volume-on icon whenever isMuted flips.
                    Crossfade(targetState = isMuted, label = "mute_crossfade") { muted ->
                        Icon(
                            painter = painterResource(if (muted) R.drawable.ic_volume_off else R.drawable.ic_volume_on),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = AppColors.OverlayContent
                        )
                    }
                }
                // Under hideExtraActions, the top bar keeps only the quality chip and the mute
                // button.
                if (!hideExtraActions) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(AppColors.OverlaySurface)
                            .clickable(onClick = onMoreClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_more),
                            contentDescription = "More",
                            modifier = Modifier.size(22.dp),
                            tint = AppColors.OverlayContent
                        )
                    }
                }
            }

            // Action buttons on the right
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = bottomPadding),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The buttons stack from top to bottom as like, comment, repost, share, gift and
                // save, with 8dp between them.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A hasLiked of null counts as not liked. A null likes value becomes 0, which
                    // makes ActionButton hide the count.
                    ActionButton(
                        icon = if (feed.hasLiked == true) R.drawable.ic_heart_fill else R.drawable.ic_heart,
                        count = feed.likes ?: 0,
                        onClick = onLikeClick,
                        label = stringResource(R.string.feed_like),
                        tint = if (feed.hasLiked == true) Color(0xFFFF3B30) else AppColors.OverlayContent
                    )
                    ActionButton(
                        icon = R.drawable.ic_comment,
                        count = feed.comments ?: 0,
                        onClick = onCommentClick,
                        label = stringResource(R.string.feed_comment)
                    )
                    // The repost count adds reposts and quotes, with nulls as 0. For example, 3
                    // reposts and null quotes show 3, while 3 and 2 show 5.
                    if (onRepostClick != null && !hideExtraActions) {
                        // Reposts and quotes are shown as one count
                        ActionButton(
                            icon = R.drawable.ic_repost,
                            count = (feed.reposts ?: 0) + (feed.quotes ?: 0),
                            onClick = onRepostClick,
                            label = stringResource(R.string.feed_menu_repost),
                            tint = if (feed.hasReposted == true) AppColors.RepostActive else AppColors.OverlayContent
                        )
                    }
                    ActionButton(
                        icon = R.drawable.ic_share,
                        count = feed.shares ?: 0,
                        onClick = onShareClick,
                        label = stringResource(R.string.feed_share)
                    )
                    // Color.Unspecified makes Icon skip tinting, so the gift drawable keeps its
                    // own colors.
                    if (!hideExtraActions && (giftUiState != null && giftUiState.visible)) {
                        ActionButton(
                            icon = R.drawable.ic_gift_box,
                            count = giftUiState.count,
                            onClick = { showGiftSheet = true },
                            label = stringResource(R.string.livestream_send_gift),
                            tint = Color.Unspecified
                        )
                    }
                    // The save button is always shown. Under hideExtraActions its count is forced
                    // to 0, so no number appears below it.
                    ActionButton(
                        icon = if (feed.isSaved == true) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark,
                        count = if (!hideExtraActions) feed.saves ?: 0 else 0,
                        onClick = onSaveClick,
                        label = stringResource(R.string.common_save),
                        tint = AppColors.OverlayContent
                    )
                }
            }

            // Author and caption at the bottom left
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(0.7f)
                    .padding(start = 16.dp, bottom = bottomPadding + 4.dp)
            ) {
                Column {
                    // The author is hidden only when isUserAnonymous is exactly true and
                    // isRevealed is not true. For example, anonymous = true with revealed = null
                    // is hidden, while anonymous = null is shown.
                    val isAnonymousHidden = feed.isUserAnonymous == true && feed.isRevealed != true
                    // The author shown: none for a hidden anonymous author.
                    val shownAuthor = feed.user.takeUnless { isAnonymousHidden }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f, fill = false) lets a long username shrink this row so the
                        // follow button keeps its space. The click is disabled while the author is
                        // hidden.
                        Row(
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .clickable(enabled = !isAnonymousHidden, onClick = onProfileClick),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // When shownAuthor or its avatar URL is null, Coil shows the fallback
                            // drawable. When loading fails, it shows the error drawable. Both are
                            // the same placeholder as the loading state.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(shownAuthor?.resolvedAvatarUrl)
                                    .crossfade(true)
                                    .placeholder(R.drawable.il_avatar_placeholder)
                                    .error(R.drawable.il_avatar_placeholder)
                                    .fallback(R.drawable.il_avatar_placeholder)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .border(1.dp, AppColors.OverlayContent.copy(alpha = 0.6f), CircleShape),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.size(8.dp))
                            // The fallback string is used for a hidden anonymous author and
                            // whenever the author object or its username is null.
                            Text(
                                text = shownAuthor?.username ?: stringResource(R.string.feed_anonymous),
                                modifier = Modifier.weight(1f, fill = false),
                                color = AppColors.OverlayContent,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTypography.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                            // For a hidden author this receives null, the same as when the user
                            // has no badges field.
                            VerificationBadges(shownAuthor?.verification_badges, Modifier)
                        }
                        // This test checks the raw feed.user rather than shownAuthor. A hidden
                        // anonymous author is still excluded through isAnonymousHidden.
                        val showFollowButton = !isFollowing && !isOwnPost && feed.user != null &&
                            !isAnonymousHidden && !hideExtraActions
                        // The follow button scales and fades out once isFollowing becomes true,
                        // without being removed abruptly.
                        AnimatedVisibility(
                            visible = showFollowButton,
                            enter = scaleIn() + fadeIn(),
                            exit = scaleOut() + fadeOut()
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(start = 10.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .border(1.dp, AppColors.OverlayContent.copy(alpha = 0.85f), RoundedCornerShape(8.dp))
                                    .clickable(onClick = onFollowClick)
                                    .padding(start = 6.dp, top = 4.dp, end = 10.dp, bottom = 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Add,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = AppColors.OverlayContent
                                )
                                Text(
                                    text = stringResource(R.string.profile_follow),
                                    color = AppColors.OverlayContent,
                                    maxLines = 1,
                                    style = AppTypography.typography.labelMedium
                                )
                            }
                        }
                    }

                    // A non-blank title is preferred, then non-blank content. For example, a title
                    // of "  " with content "hi" gives "hi". If both are blank or null, the whole
                    // caption block is skipped.
                    val caption = feed.title?.takeIf { it.isNotBlank() }
                        ?: feed.content?.takeIf { it.isNotBlank() }
                    if (caption != null) {
                        // Keyed to feed.id so a newly shown item always starts with a collapsed
                        // caption.
                        var isCaptionExpanded by remember(feed.id) { mutableStateOf(false) }
                        // The scrim goes from 0 to 0.45 alpha over 200 ms. The value is read
                        // inside drawBehind, so changes only trigger a redraw.
                        val scrimAlpha = animateFloatAsState(
                            targetValue = if (isCaptionExpanded) 0.45f else 0f,
                            animationSpec = tween(200),
                            label = "captionScrimAlpha"
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        // The caption toggles on tap without a ripple. animateContentSize smooths
                        // the height change between three lines and the full text.
                        Column(
                            modifier = Modifier
                                .drawBehind { drawRect(Color.Black.copy(alpha = scrimAlpha.value)) }
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { isCaptionExpanded = !isCaptionExpanded }
                                )
                                .animateContentSize(tween(200))
                        ) {
                            // While collapsed, the text is cut at three lines with an ellipsis.
                            Text(
                                text = caption,
                                color = AppColors.OverlayContent,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = if (isCaptionExpanded) Int.MAX_VALUE else 3,
                                style = AppTypography.typography.bodySmall
                            )
                            // The "show more" hint depends on the character count, not on whether
                            // the text was actually cut off. A 100-character caption gets the hint
                            // even if it fits in three lines, while a 50-character caption with
                            // many line breaks does not.
                            if (!isCaptionExpanded && caption.length > 80) {
                                Text(
                                    text = stringResource(R.string.feed_show_more),
                                    color = AppColors.OverlayContent.copy(alpha = 0.7f),
                                    style = AppTypography.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one round 48dp icon button with an optional count below it. The label is used only as the
 * icon's content description.
 */
@Composable
private fun ActionButton(
    icon: Int,
    count: Int,
    onClick: () -> Unit,
    label: String,
    tint: Color = AppColors.OverlayContent,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon button with count below
        Box(
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .size(48.dp)
                .clip(CircleShape)
                .background(AppColors.OverlaySurface)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = tint
            )
        }
        // A count of 0 or less leaves out both the spacer and the text, so the button stands
        // alone.
        if (count > 0) {
            Spacer(modifier = Modifier.height(4.dp))
            // Integer division truncates instead of rounding. For example, 999 shows "999", 1_234
            // shows "1K", 999_999 shows "999K" and 1_999_999 shows "1M".
            val formattedCount = when {
                count >= 1_000_000 -> "${count / 1_000_000}M"
                count >= 1_000 -> "${count / 1_000}K"
                else -> "$count"
            }
            Text(
                text = formattedCount,
                color = AppColors.OverlayContent,
                style = AppTypography.typography.labelSmall
            )
        }
    }
}
