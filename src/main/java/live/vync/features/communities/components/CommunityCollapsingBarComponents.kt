/*
 * Builds the collapsing top bar of a community screen by filling the slots of CollapsingCoverBar:
 * the community cover, a one-line name, a back control and a row of trailing controls. The
 * caller's progress lambda is passed straight through to CollapsingCoverBar, and the cover height
 * is used for both the expanded height and the start offset. The trailing row is always ordered
 * search, QR code, settings, more. QR code and more are always shown, while search and settings
 * appear only when their handlers are non-null. Every control is drawn by BarControl, so they all
 * share one size, scrim and icon tint.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cover.CollapsingCoverBar
import app.cover.VyncDimens
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.profile.models.Community
import live.vync.features.profile.components.CoverHeight
import live.vync.features.profile.components.ProfileCover
import androidx.compose.ui.unit.Dp

/**
 * The collapsing top area of a community screen. It shows the community's
 * cover photo with the community's name as heading, a back button on the
 * leading side and the action buttons (search, QR code, settings, options)
 * on the trailing side.
 */
@Composable
fun CommunityCollapsingBar(
    community: Community,
    progress: () -> Float,
    onBackClick: () -> Unit,
    onQrCodeClick: () -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSearchClick: (() -> Unit)? = null,
    onSettingsClick: (() -> Unit)? = null,
) {
    // The status bar's top padding is added to the expanded height, so the bar's full height
    // covers the status bar area plus the cover; for example, a 24dp inset adds 24dp to
    // CoverHeightDefault.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The start offset is the cover height minus the bottom bar height plus AvatarInset. For
    // example, with a 200dp cover and a 56dp bottom bar, the offset is 200 - 56 + 36 = 180dp.
    CollapsingCoverBar(
        progress = progress,
        expandedHeight = topInset + CoverHeightDefault,
        cover = { coverModifier -> ProfileCover(cover = community.cover, modifier = coverModifier) },
        startOffset = CoverHeightDefault - VyncDimens.bottomBarHeight + AvatarInset,
        center = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is capped at one line and ellipsized, so a long community name cannot
                // grow the bar. The style is a SemiBold copy of bodyMedium, which leaves the
                // shared typography unchanged.
                Text(
                    text = community.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
        },
        leading = {
            BarControl(
                icon = R.drawable.ic_back,
                contentDescription = stringResource(R.string.common_back),
                onClick = onBackClick,
            )
        },
        trailing = {
            // Search and settings only appear when their handlers are given.
            if (onSearchClick != null) {
                // Search comes before the QR control; when it is omitted, QR code becomes the
                // first trailing control.
                BarControl(
                    icon = R.drawable.ic_search,
                    contentDescription = stringResource(R.string.community_search_action),
                    onClick = onSearchClick,
                )
            }
            BarControl(
                icon = R.drawable.ic_qrcode,
                contentDescription = stringResource(R.string.qr_code_show),
                onClick = onQrCodeClick,
            )
            if (onSettingsClick != null) {
                // Settings sits between the QR and more controls, so their relative order is the
                // same whether or not it is shown.
                BarControl(
                    icon = R.drawable.ic_gear,
                    contentDescription = stringResource(R.string.community_settings_title),
                    onClick = onSettingsClick,
                )
            }
            BarControl(
                icon = R.drawable.ic_more_vert,
                contentDescription = stringResource(R.string.feed_a11y_more),
                onClick = onMoreClick,
            )
        },
        modifier = modifier,
    )
}

/** Round translucent button holding a white icon, shown over the cover. */
@Composable
private fun BarControl(
    icon: Int,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // The 36dp box is given a circular scrim background and is clickable over its whole area, with
    // the icon centered inside it.
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(scrimColor, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The 18dp icon is half the box size, which leaves 9dp of scrim on each side. The icon is
        // tinted white regardless of theme, so it contrasts with the dark scrim.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            tint = Color.White,
        )
    }
}

// The community cover is as tall as the profile cover; the inset leaves room for one bar control.
private val CoverHeightDefault: Dp = CoverHeight
/**
 * This equals the 36dp BarControl size, which is the extra room that startOffset adds.
 */
private val AvatarInset: Dp = 36.dp

// Translucent black behind the bar controls.
private val scrimColor = Color(0x99_00_00_00)
