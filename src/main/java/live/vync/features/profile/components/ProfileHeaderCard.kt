/*
 * Draws a profile header: a cover image that collapses on scroll, an avatar overlapping the cover,
 * a row of action buttons, and the name, badges, bio and metadata below. ProfileHeaderCard owns
 * the layout and converts the collapse distances to pixels, then feeds the caller's scrollOffset
 * lambda into both collapsingCover on the cover and the avatar's fade, so both follow the same
 * progress. Avatar and cover clicks write a URL into one state that drives a single fullscreen
 * viewer. ProfileIdentity keeps its own state for which badge sheet is open. ProfileCardActions
 * picks its buttons by checking the own-profile flag, then the blocked flag, then the follow
 * flags.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.core.components.badgePriority
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.GifterBadge
import live.vync.core.components.RoomLevelBadge
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppTypography
import live.vync.core.theme.ScreenHorizontalPadding
import live.vync.core.ui.components.FullScreenImageViewer
import live.vync.core.ui.components.VyncAvatar
import live.vync.features.auth.models.User
import live.vync.features.rewards.v2.looks.RewardBadgeSheet
import profilecollapse.CollapsedHeaderHeight
import profilecollapse.CoverCollapseEnd
import profilecollapse.CoverCollapseStart
import profilecollapse.CoverScrimHeight
import profilecollapse.collapsingCover
import app.rewards.model.BadgeTapEvent
import verificationsheet.VerificationBadgeSheet

/**
 * Used for both the clip and the background of the card, so the two always share one outline.
 */
internal val HeaderShape: Shape = RectangleShape

/**
 * Base cover height before the status-bar inset; ProfileHeaderCard adds topInset to it.
 */
internal val CoverHeight: Dp = 120.dp
private val HeaderCoverHeight: Dp = CoverHeight
private val HeaderAvatarOffset: Dp = 12.dp + 40.dp + 18.dp
/**
 * Avatar image diameter; the ring adds AvatarRingWidth on each side, so the outer circle is 80 + 4
 * * 2 = 88dp.
 */
private val AvatarSize: Dp = 80.dp
private val AvatarRingWidth: Dp = 4.dp
/**
 * How far the avatar row reaches up into the cover; the spacer in ProfileHeaderCard subtracts it
 * from the cover height.
 */
private val AvatarOverlap: Dp = 40.dp
/**
 * Shared fill behind the cover action buttons and the back button, so their white icons stay
 * legible over any cover image.
 */
private val CoverActionBackground = Color(0x99000000)

/**
 * Round 36dp icon button for the cover; label becomes the icon's content description, the only
 * text screen readers get for it.
 */
@Composable
private fun CoverAction(
    icon: Int,
    label: String,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .size(36.dp)
                .background(CoverActionBackground, CircleShape)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = label,
            modifier = Modifier.size(18.dp),
            tint = Color.White,
        )
    }
}

/**
 * One icon-and-text entry of the metadata row; the whole row becomes clickable only when onClick
 * is given, and the text is cut to one line with an ellipsis.
 */
@Composable
private fun MetadataItem(
    icon: Int,
    text: String,
    tint: Color,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative, since the text beside it carries the meaning, so it has no content
        // description.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint,
        )
        Text(
            text = text,
            color = textColor,
            style = AppTypography.bodyMedium.copy(fontSize = 14.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Circular avatar inside a ring painted in ringColor; the caller passes the screen background so
 * the ring reads as a gap cut out of the cover.
 */
@Composable
private fun ProfileAvatar(
    user: User,
    ringColor: Color,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The pixel size lets the image request decode at display size rather than at the source's
    // full resolution.
    val avatarSizePx = with(LocalDensity.current) { AvatarSize.roundToPx() }
    // Keyed on URL and pixel size, so the request is rebuilt only when one of them changes, not on
    // every recomposition.
    val model =
        remember(user.resolvedAvatarUrl, avatarSizePx) {
            ImageRequest
                .Builder(context)
                .data(user.resolvedAvatarUrl)
                .crossfade(false)
                .size(avatarSizePx, avatarSizePx)
                .placeholder(R.drawable.il_avatar_placeholder)
                .error(R.drawable.il_avatar_placeholder)
                .build()
        }
    // The outer box is the ring: 88dp filled with ringColor, with the 80dp avatar centered inside,
    // leaving 4dp of ring visible.
    Box(
        modifier =
            modifier
                .size(AvatarSize + AvatarRingWidth * 2)
                .background(ringColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        val avatarUrl = user.resolvedAvatarUrl
        // The avatar is clickable only with both a handler and a URL; with no URL there is nothing
        // to show fullscreen, so taps do nothing.
        VyncAvatar(
            name = user.id.orEmpty(),
            imageUrl = avatarUrl.orEmpty(),
            size = AvatarSize,
            modifier =
                Modifier
                    .clip(CircleShape)
                    .then(
                        if (onClick != null && avatarUrl != null) {
                            Modifier.clickable(onClick = onClick)
                        } else {
                            Modifier
                        },
                    ),
            contentDescription = stringResource(R.string.feed_user_avatar),
        ) { avatarSize ->
            Box(
                modifier =
                    Modifier
                        .size(avatarSize)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape),
            ) {
                // A null URL skips the request and draws the placeholder drawable directly; a URL
                // that fails to load falls back to the same drawable through the request's error
                // setting.
                if (avatarUrl != null) {
                    AsyncImage(
                        model = model,
                        contentDescription = stringResource(R.string.feed_user_avatar),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.il_avatar_placeholder),
                        contentDescription = stringResource(R.string.feed_user_avatar),
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * A null or blank cover shows a placeholder that is neither clickable nor announced; only a real
 * cover gets onClick and a content description.
 */
@Composable
fun ProfileCover(
    cover: String?,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    if (!cover.isNullOrBlank()) {
        AsyncImage(
            model = cover,
            contentDescription = stringResource(R.string.profile_cover),
            modifier = modifier.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
            contentScale = ContentScale.Crop,
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.il_cover_placeholder),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Public entry point; the caller supplies the user, relationship flags and callbacks, while the
 * card itself keeps only the fullscreen-image state. scrollOffset is a lambda so the offset can be
 * read inside layers rather than during composition.
 */
@Composable
fun ProfileHeaderCard(
    user: User,
    isOwnProfile: Boolean,
    onEditClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onQrClick: () -> Unit = {},
    onSearchClick: (() -> Unit)? = null,
    showBack: Boolean = false,
    onBackClick: () -> Unit = {},
    onFollowersClick: () -> Unit = {},
    onFollowingClick: () -> Unit = {},
    onFollowClick: () -> Unit = {},
    onMessageClick: () -> Unit = {},
    isFollowing: Boolean = false,
    isFollowPending: Boolean = false,
    isFollowedBy: Boolean = false,
    isMuted: Boolean = false,
    onMoreClick: () -> Unit = {},
    canMessage: Boolean = false,
    isMessageLoading: Boolean = false,
    showFollowButton: Boolean = true,
    isBlocked: Boolean = false,
    onMentionClick: (String) -> Unit = {},
    onHashtagClick: (String) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onGetVerifiedClick: () -> Unit = {},
    onGifterBadgeClick: () -> Unit = {},
    topInset: Dp = 0.dp,
    scrollOffset: () -> Float = { 0f },
    showCoverActions: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = MaterialTheme.colorScheme.background
    val density = LocalDensity.current
    // Both heights include topInset, so the inset cancels out: the collapse distance is always the
    // base cover height minus CollapsedHeaderHeight, floored at zero.
    val collapsedHeightPx = with(density) { (CollapsedHeaderHeight + topInset).toPx() }
    val coverHeight = CoverHeight + topInset
    // Distance the cover can collapse before reaching the collapsed header height
    val maxCollapsePx = (with(density) { coverHeight.toPx() } - collapsedHeightPx).coerceAtLeast(0f)
    // Collapse start and end offsets are converted to pixels once here, because collapsingCover
    // works in pixels.
    val collapseStartPx = with(density) { CoverCollapseStart.toPx() }
    val collapseEndPx = with(density) { CoverCollapseEnd.toPx() }

    // Holds the URL shown fullscreen; the cover and avatar clicks set it and onDismiss clears it,
    // so one viewer serves both images.
    var fullscreenImage by remember { mutableStateOf<String?>(null) }
    FullScreenImageViewer(
        imageUrl = fullscreenImage,
        onDismiss = { fullscreenImage = null },
    )

    // Box children draw in order: the cover first, then the scrim and buttons over it, then the
    // column whose avatar overlaps the cover's bottom edge.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(HeaderShape)
                .background(backgroundColor, HeaderShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The click sets the cover URL, but ProfileCover attaches the click only for a non-blank
        // cover, so the viewer never receives a blank cover URL from here.
        ProfileCover(
            cover = user.cover_url,
            onClick = { fullscreenImage = user.cover_url },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(coverHeight)
                    .align(Alignment.TopCenter)
                    .collapsingCover(scrollOffset, maxCollapsePx, collapseStartPx, collapseEndPx),
        )
        // Without an inset no status bar sits over the cover, so no scrim is drawn.
        if (topInset > 0.dp) {
            // Scrim behind the status bar so it stays readable over the cover
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(CoverScrimHeight + topInset)
                        .align(Alignment.TopCenter)
                        .background(
                            Brush.verticalGradient(
                                0f to backgroundColor.copy(alpha = 0.55f),
                                1f to backgroundColor.copy(alpha = 0f),
                            ),
                        ),
            )
        }
        // Cover buttons appear only on the viewer's own profile, and showCoverActions can hide
        // them as a group.
        if (isOwnProfile && showCoverActions) {
            // The top inset padding comes first, so the 12dp margin is measured from below the
            // status bar.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = topInset)
                        .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Search is optional; with no handler the button is left out entirely, and the QR
                // and settings buttons keep their order.
                if (onSearchClick != null) {
                    CoverAction(
                        icon = R.drawable.ic_search,
                        label = stringResource(R.string.profile_search_posts),
                        onClick = onSearchClick,
                    )
                }
                CoverAction(
                    icon = R.drawable.ic_qrcode,
                    label = stringResource(R.string.qr_code_show),
                    onClick = onQrClick,
                )
                CoverAction(
                    icon = R.drawable.ic_gear,
                    label = stringResource(R.string.settings_title),
                    onClick = onSettingsClick,
                )
            }
        }
        // The back button does not depend on ownership, so it can appear on either kind of
        // profile; it also hides with showCoverActions.
        if (showBack && showCoverActions) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(top = topInset)
                        .padding(12.dp)
                        .size(36.dp)
                        .background(CoverActionBackground, CircleShape)
                        .clickable(onClick = onBackClick),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(R.string.common_back),
                    modifier = Modifier.size(20.dp),
                    tint = Color.White,
                )
            }
        }
        // The column starts at the card's top and uses a spacer to push content down instead of
        // offsetting it, so the card's measured height includes the whole cover.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With topInset 0 this is 120 - 40 = 80dp, so the avatar row starts 40dp above the
            // cover's bottom edge and overlaps it.
            Spacer(Modifier.height(coverHeight - AvatarOverlap))
            // Bottom alignment lines the action buttons up with the avatar's lower edge, below the
            // cover, instead of with its top.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ScreenHorizontalPadding),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The fade is applied in the graphics layer, where the lambda reads scrollOffset
                // at draw time, so scrolling fades the avatar without recomposing the card.
                ProfileAvatar(
                    user = user,
                    ringColor = backgroundColor,
                    onClick = { fullscreenImage = user.resolvedAvatarUrl },
                    modifier =
                        Modifier.graphicsLayer {
                            // Progress is the share of the collapse distance scrolled. With
                            // maxCollapsePx 100 and an offset of 50, progress is 0.5 and alpha is
                            // 0.5; at 150 it clamps to 1 and the avatar is invisible. A zero
                            // distance keeps it fully opaque.
                            val progress =
                                if (maxCollapsePx > 0f) (scrollOffset() / maxCollapsePx).coerceIn(0f, 1f) else 0f
                            alpha = 1f - progress
                        },
                )
                // Pushes the actions to the trailing edge.
                Spacer(Modifier.weight(1f))
                // Arguments are positional and must match ProfileCardActions' parameter order
                // exactly; many neighbors share a type, so a swap would still compile.
                ProfileCardActions(
                    isOwnProfile,
                    onEditClick,
                    onShareClick,
                    onQrClick,
                    onFollowClick,
                    onMessageClick,
                    isFollowing,
                    isFollowPending,
                    canMessage,
                    isMessageLoading,
                    showFollowButton,
                    isFollowedBy,
                    isMuted,
                    onMoreClick,
                    isBlocked,
                )
            }
            // The gifter badge is tappable only on one's own profile; passing null leaves it inert
            // elsewhere.
            ProfileIdentity(
                user = user,
                onMentionClick = onMentionClick,
                onHashtagClick = onHashtagClick,
                onLinkClick = onLinkClick,
                onGetVerifiedClick = onGetVerifiedClick,
                onGifterBadgeClick = if (isOwnProfile) onGifterBadgeClick else null,
                modifier = Modifier.padding(start = ScreenHorizontalPadding, top = 12.dp, end = ScreenHorizontalPadding),
            )
        }
    }
}

/**
 * Shows the name row with badges, their detail sheets, the handle, the bio and the metadata; it
 * keeps its own state for which sheet is open.
 */
@Composable
private fun ProfileIdentity(
    user: User,
    onMentionClick: (String) -> Unit,
    onHashtagClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onGetVerifiedClick: () -> Unit = {},
    onGifterBadgeClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The two sheet states are independent: a flag for the verification sheet, and the tapped
    // reward badge, whose presence opens the reward sheet.
    var showVerificationSheet by remember { mutableStateOf(false) }
    var selectedRewardBadge by remember { mutableStateOf<BadgeTapEvent?>(null) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Falls back from full name to username to an empty string. weight with fill=false
            // lets a long name shrink and ellipsize so the badges stay visible, without taking
            // extra space when the name is short.
            Text(
                text = user.full_name ?: user.username ?: "",
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colorScheme.onBackground,
                style =
                    AppTypography.bodyLarge
                        .copy(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Tapping the badges area opens the verification sheet; the last lambda stores a
            // tapped badge event, which opens the reward sheet.
            VerificationBadges(
                user.verification_badges,
                Modifier.clickable { showVerificationSheet = true },
                user.id,
                { selectedRewardBadge = it },
            )
            // Clickable only when a handler was passed in, which ProfileHeaderCard does only for
            // one's own profile.
            GifterBadge(
                user.gifterLevel,
                user.gifterBadgeTier,
                if (onGifterBadgeClick != null) Modifier.clickable(onClick = onGifterBadgeClick) else Modifier,
                18.dp,
            )
            RoomLevelBadge(user.hostLevel, user.hostBadgeTier, size = 18.dp)
        }

        // The sheet closes by clearing the selected badge back to null.
        selectedRewardBadge?.let { rewardBadge ->
            RewardBadgeSheet(
                rewardBadge,
                user.full_name ?: user.username ?: "",
                { selectedRewardBadge = null },
            )
        }

        // A null or empty badge list gives no badge, so nothing is shown even while the flag is
        // set.
        if (showVerificationSheet) {
            // The sheet describes the badge with the lowest priority rank
            val badge = user.verification_badges?.minByOrNull { badgePriority(it.badge_type) }
            if (badge != null) {
                VerificationBadgeSheet(
                    badge,
                    user.full_name ?: user.username ?: "",
                    badge.awarded_at,
                    { showVerificationSheet = false },
                    {
                        // The flag is cleared before the callback, so the sheet is closed before
                        // anything the callback starts.
                        showVerificationSheet = false
                        onGetVerifiedClick()
                    },
                )
            }
        }

        // Blank usernames are skipped instead of drawing a lone "@".
        user.username
            ?.takeIf { it.isNotBlank() }
            ?.let { username ->
                Text(
                    text = "@$username",
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style =
                        AppTypography.bodyMedium
                            .copy(fontSize = 14.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

        // Skips blank bios and any bio that exactly equals the default prompt text, so only bios
        // with real content are drawn.
        user.bio
            ?.takeIf { it.isNotBlank() && it != "Add a bio to your profile" }
            ?.let { bio ->
                Box(modifier = Modifier.padding(top = 10.dp), contentAlignment = Alignment.TopStart) {
                    ProfileBio(Modifier, bio, onMentionClick, onHashtagClick, onLinkClick, 2, true)
                }
            }

        ProfileMetadata(
            user = user,
            onLinkClick = onLinkClick,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}

/**
 * FlowRow needs the experimental layout opt-in; it wraps the location onto a new line when it does
 * not fit beside the website.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProfileMetadata(
    user: User,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Blank values count as absent, the same as null.
    val website = user.website?.takeIf { it.isNotBlank() }
    val location = user.location?.takeIf { it.isNotBlank() }
    // With neither value, the early return emits nothing, so the caller's 12dp top padding leaves
    // no empty gap.
    if (website == null && location == null) {
        return
    }

    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        website?.let { site ->
            val displayText = site.replace(Regex("^https?://"), "").removeSuffix("/")
            MetadataItem(
                icon = R.drawable.ic_link,
                text = displayText,
                tint = MaterialTheme.colorScheme.primary,
                textColor = MaterialTheme.colorScheme.primary,
                onClick = { onLinkClick(site) },
            )
        }

        // The location is plain text with no click handler.
        location?.let { loc ->
            MetadataItem(
                icon = R.drawable.ic_location,
                text = loc,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * The header's buttons. One's own profile gets edit, share and QR. Another profile gets unblock
 * when blocked; otherwise follow (following, requested, follow back), message when allowed, and
 * more options.
 */
@Composable
private fun ProfileCardActions(
    isOwnProfile: Boolean,
    onEditClick: () -> Unit,
    onShareClick: () -> Unit,
    onQrClick: () -> Unit,
    onFollowClick: () -> Unit,
    onMessageClick: () -> Unit,
    isFollowing: Boolean,
    isFollowPending: Boolean,
    canMessage: Boolean,
    isMessageLoading: Boolean,
    showFollowButton: Boolean,
    isFollowedBy: Boolean,
    isMuted: Boolean,
    onMoreClick: () -> Unit,
    isBlocked: Boolean,
) {
    // Each branch ends with return@Row, so only one of the own-profile, blocked and other-profile
    // layouts is emitted, checked in that order.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (isOwnProfile) {
            OutlinedButton(onClick = onEditClick) { Text(stringResource(R.string.profile_edit_profile)) }
            CardActionIcon(R.drawable.ic_share, stringResource(R.string.profile_share), onShareClick)
            CardActionIcon(R.drawable.ic_qrcode, stringResource(R.string.qr_code_show), onQrClick)
            return@Row
        }
        // A blocked profile shows only an unblock button, and it routes through onMoreClick rather
        // than a separate callback.
        if (isBlocked) {
            OutlinedButton(onClick = onMoreClick) { Text(stringResource(R.string.profile_unblock)) }
            return@Row
        }
        // With showFollowButton false the follow control is dropped, but the message and options
        // controls are still shown.
        if (showFollowButton) {
            // The first match wins: pending beats following, which beats followed-by. With
            // isFollowing and isFollowPending both true, the label is the requested text.
            val label = when {
                isFollowPending -> R.string.profile_requested
                isFollowing -> R.string.profile_following
                isFollowedBy -> R.string.profile_follow_back
                else -> R.string.profile_follow
            }
            // An existing or pending follow gets the outlined style; only follow and follow back
            // get the filled button.
            if (isFollowing || isFollowPending) {
                OutlinedButton(onClick = onFollowClick) { Text(stringResource(label)) }
            } else {
                Button(onClick = onFollowClick) { Text(stringResource(label)) }
            }
        }
        if (canMessage) {
            // Disabled while a message request is loading, so taps are ignored until loading ends.
            OutlinedButton(onClick = onMessageClick, enabled = !isMessageLoading) { Text(stringResource(R.string.profile_message)) }
        }
        // A muted profile dims the options control.
        CardActionIcon(R.drawable.ic_more_vert, stringResource(R.string.profile_more_options), onMoreClick, if (isMuted) 0.5f else 1f)
    }
}

/**
 * Round 36dp icon button on a surfaceVariant fill; alpha scales only the fill's opacity, and the
 * icon tint stays at full strength.
 */
@Composable
private fun CardActionIcon(icon: Int, description: String, onClick: () -> Unit, alpha: Float = 1f) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = alpha))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // description becomes the icon's content description, the only label screen readers get
        // for the button.
        Icon(painterResource(icon), contentDescription = description, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
