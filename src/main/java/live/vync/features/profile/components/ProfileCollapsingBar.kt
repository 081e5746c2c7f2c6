/*
 * Builds the profile screen's top bar, where a cover image collapses into a compact row showing
 * the name, handle and round icon controls, all driven by a collapse fraction read through a
 * lambda. ProfileCollapsingBar derives the expanded and collapsed heights from the status bar
 * inset and shared dimensions, then fills CollapsingCoverBar's cover, center, leading and trailing
 * slots. BarControl renders every button in those slots. On another user's profile, the
 * more-options control turns clickable and fades in only after the fraction times the collapsed
 * height in pixels passes the sheet peek height.
 */
@file:JvmName("ProfileCollapsingBarKt")

package live.vync.features.profile.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.cover.CollapsingCoverBar
import app.cover.VyncDimens
import live.social.R
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppTypography
import live.vync.features.auth.models.User

/**
 * Translucent black circle drawn behind each control, so the white icons stay readable over the
 * cover image.
 */
val barBackground = Color(0x99000000) // ~0.6 alpha

/** The cover's expanded height, as the header card draws it. */
private val defaultCoverHeight: Dp = CoverHeight

/** The size of one bar control. */
private val actionSize: Dp = 36.dp

@Composable
private fun BarControl(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Int = 18,
    enabled: Boolean = true
) {
    // The size is applied before the background and the click handler, so the circle and the tap
    // area both cover the same 36dp box; with enabled false, taps are ignored but the icon still
    // draws.
    Box(
        modifier = modifier
            .size(36.dp)
            .background(barBackground, CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // iconSize is read as dp, so the default 18 leaves a 9dp margin on each side of the 36dp
        // circle; the white tint replaces the drawable's own colors.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize.dp),
            tint = Color.White
        )
    }
}

/**
 * Collapsing profile bar driven by [fractionProvider]: the cover image collapses
 * into a row with the display name and @username. The navigation slot shows a
 * back control; the action slot shows search, QR and settings controls on the
 * own profile, or a more-options control otherwise.
 */
@Composable
fun ProfileCollapsingBar(
    user: User,
    fractionProvider: () -> Float,
    isOwnProfile: Boolean,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onQrClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSearchClick: (() -> Unit)? = null
) {
    // The status bar inset is added only to the expanded height, so the expanded cover reaches
    // behind the status bar while the collapsed height ignores it.
    val statusBar = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val expandedHeight = statusBar + defaultCoverHeight
    // For example, a 200dp cover and a 56dp bottom bar give 200 - 56 + 36 = 180dp collapsed.
    val collapsedHeight =
        defaultCoverHeight - VyncDimens.bottomBarHeight + actionSize
    val density = LocalDensity.current
    // Both lengths are converted to pixels so the fraction can be compared against them in one
    // unit.
    val minBarPx = with(density) { collapsedHeight.toPx() }
    val tabsThresholdPx = with(density) { VyncDimens.sheetPeekHeight.toPx() }
    // Whether the more-options control accepts clicks at the current collapse state.
    val moreEnabled by remember(fractionProvider, minBarPx, tabsThresholdPx) {
        // derivedStateOf limits recomposition to the moments the boolean flips; with minBarPx 500
        // and a threshold of 300, the control is enabled once the fraction exceeds 0.6.
        derivedStateOf { fractionProvider() * minBarPx > tabsThresholdPx }
    }

    CollapsingCoverBar(
        progress = fractionProvider,
        expandedHeight = expandedHeight,
        cover = { m -> ProfileCover(user.cover_url, modifier = m) },
        startOffset = collapsedHeight,
        center = {
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses full_name unless it is null or blank, then username (even if blank),
                    // then an empty string; weight with fill false lets the name shrink and
                    // ellipsize, which keeps room for the badges.
                    Text(
                        text = user.full_name?.takeIf { it.isNotBlank() } ?: user.username ?: "",
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                    VerificationBadges(user.verification_badges)
                }
                // A null or blank username drops the handle line entirely, so a lone "@" is never
                // shown.
                val username = user.username?.takeIf { it.isNotBlank() }
                if (username != null) {
                    Text(
                        text = "@$username",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.bodySmall
                    )
                }
            }
        },
        leading = {
            if (showBackButton) {
                // The back control is composed only when showBackButton is set, with a slightly
                // larger 20dp icon.
                BarControl(
                    R.drawable.ic_back,
                    stringResource(R.string.common_back),
                    onBackClick,
                    iconSize = 20
                )
            }
        },
        trailing = {
            if (isOwnProfile) {
                // Search appears only when a callback is supplied; the controls lay out in the
                // order search, QR, settings.
                if (onSearchClick != null) {
                    BarControl(R.drawable.ic_search, stringResource(R.string.profile_search_posts), onSearchClick)
                }
                BarControl(R.drawable.ic_qrcode, stringResource(R.string.qr_code_show), onQrClick)
                BarControl(R.drawable.ic_gear, stringResource(R.string.settings_title), onSettingsClick)
            } else {
                val moreDescription = stringResource(R.string.profile_more_options)
                val enabled = moreEnabled
                // Fades the more-options control with the collapse state.
                val moreLayer: GraphicsLayerScope.() -> Unit =
                    remember(fractionProvider, minBarPx, tabsThresholdPx) {
                        {
                            // Runs inside the layer block, so alpha follows the fraction without
                            // recomposing the slot; with minBarPx 500, threshold 300 and fraction
                            // 0.8, alpha is (400 - 300) / 500 = 0.2.
                            alpha = ((fractionProvider() * minBarPx - tabsThresholdPx) / minBarPx).coerceIn(0f, 1f)
                        }
                    }
                // Alpha and enabled use the same threshold, so the control accepts clicks exactly
                // when its alpha rises above zero.
                BarControl(
                    R.drawable.ic_more_vert,
                    moreDescription,
                    onMoreClick,
                    Modifier.graphicsLayer(moreLayer),
                    enabled = enabled
                )
            }
        },
        modifier = modifier
    )
}
