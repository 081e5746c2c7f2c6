/*
 * Draws a rounded, faintly tinted track holding a primary-coloured indicator pill and one
 * clickable pill per entry in FeedTab.tabs, all placed by a PagerMeasurePolicy built from the
 * given PagerState. Layout hands its children to that policy in emission order, so the indicator
 * always arrives first, followed by the tabs in FeedTab.tabs order. Each pill animates its icon
 * and label colour toward onPrimary when selected and the on-surface-variant colour otherwise. It
 * also reports its selected state and Tab role to accessibility services.
 */
@file:JvmName("FeedTabPagerKt")

package live.vync.features.home.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography

/**
 * The track is 46dp tall and padded 5dp on each side, which leaves 46 - 2×5 = 36dp inside, exactly
 * TabItemHeight.
 */
private val PillHeight = 46.dp
private val TabItemHeight = 36.dp
private val PagerPadding = 5.dp
private val IconSize = 15.dp
private val PillSpacing = 6.dp
private val PillPadding = 16.dp
// Gap between the tab pills, read by PagerMeasurePolicy.
internal val ItemGapDp = 2.dp

@Composable
fun FeedTabPager(selectedTab: FeedTab, state: PagerState, onSelect: (FeedTab) -> Unit, modifier: Modifier = Modifier) {
    // Keyed on state, so the policy is rebuilt only when a different PagerState object is passed
    // in, not on every recomposition.
    val pagerPolicy = remember(state) { PagerMeasurePolicy(state) }

    // Padding is applied after height and clip, so the 5dp inset lies inside the rounded track and
    // the children measure within it.
    Layout(
        modifier = modifier
            .height(PillHeight)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
            .padding(PagerPadding),
        measurePolicy = pagerPolicy,
        content = {
            // Indicator layer (primary-fill pill behind the tabs)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colorScheme.primary)
            )

            // Labels / clickable tab layer
            for (tab in FeedTab.tabs) {
                val isSelected = selectedTab == tab
                // Keyed on onSelect and tab, so each pill keeps the same lambda instance across
                // recompositions until either key changes.
                val onSelCallback = remember(onSelect, tab) { { onSelect(tab) } }

                FeedTabPill(tab = tab, isSelected = isSelected, onClick = onSelCallback)
            }
        }
    )
}


@Composable
private fun FeedTabPill(tab: FeedTab, isSelected: Boolean, onClick: () -> Unit) {
    val label = stringResource(tab.labelRes)
    // Only the target colour switches here; the actual colour comes from the animation below.
    val contentTargetColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme)

    // Interpolates from the previous colour toward the new target, so toggling selection fades
    // rather than snaps; icon and label share this one value.
    val contentColor by animateColorAsState(targetValue = contentTargetColor, label = "feedTabContent")

    // Remembered so the click's interaction source survives recomposition; indication is null
    // below, so presses draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Rebuilt only when isSelected changes, exposing the selected flag and Role.Tab to
    // accessibility.
    val semanticsBlock: SemanticsPropertyReceiver.() -> Unit = remember(isSelected) { { selected = isSelected; role = Role.Tab } }

    // Clip precedes clickable, so touches register only inside the rounded shape, and the padding
    // comes after clickable, so the 16dp side margins are tappable too.
    val rowModifier = Modifier
        .height(TabItemHeight)
        .clip(RoundedCornerShape(50))
        .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        .padding(horizontal = PillPadding)
        .semantics(mergeDescendants = false, properties = semanticsBlock)

    Row(modifier = rowModifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(tab.iconRes), contentDescription = null, modifier = Modifier.size(IconSize), colorFilter = ColorFilter.tint(contentColor))
        Spacer(modifier = Modifier.size(PillSpacing))
        // The Box sizes to its widest child, which is always the SemiBold copy, so switching the
        // visible weight never changes the pill's width.
        Box(contentAlignment = Alignment.Center) {
            // Invisible SemiBold copy to reserve stable width
            Text(text = label, color = Color.Transparent, softWrap = false, maxLines = 1, style = bodyTextStyle(FontWeight.SemiBold))

            // Visible label on top
            Text(text = label, color = contentColor, softWrap = false, maxLines = 1, style = bodyTextStyle(if (isSelected) FontWeight.SemiBold else FontWeight.Normal))
        }
    }
}

/**
 * Every label uses bodyMedium at 14.5sp and overrides only the weight.
 */
private fun bodyTextStyle(weight: FontWeight): TextStyle = AppTypography.currentTypography().bodyMedium.copy(fontSize = 14.5.sp, fontWeight = weight)
