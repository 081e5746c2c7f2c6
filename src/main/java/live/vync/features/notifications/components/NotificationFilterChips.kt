/*
 * Draws a horizontally scrolling row of pill chips: an "All" chip at slot 0, then one chip per
 * entry of filterTypes at slots 1 and up, and reports taps through onSelect. Each chip stores its
 * left-to-right pixel range in chipBounds once it is laid out, and the Row stores its own width in
 * scrollViewportWidth. A LaunchedEffect runs again whenever the selected slot, that width or the
 * number of measured chips changes, and then animates the scroll. It does nothing until the width
 * and the needed bounds are all known.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.notifications.NotificationItem

/**
 * The order of this list sets the slot numbers: entry i is drawn at slot i + 1, and chipBounds
 * uses the same keys.
 */
private val filterTypes = listOf(
    NotificationItem.REACTION,
    NotificationItem.COMMENT,
    NotificationItem.FOLLOW,
    NotificationItem.COMMUNITY,
    NotificationItem.LIVE,
    NotificationItem.GIFT,
)

/**
 * A pill-shaped, single-line text chip with no ripple on tap; being selected only changes its
 * background tint and its text colour.
 */
@Composable
private fun FilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val accent = MaterialTheme.colorScheme.primary
    val labelStyle = AppTypography.currentTypography().labelMedium
    val textColor = if (selected) accent else MaterialTheme.colorScheme.onSurfaceVariant
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(
                if (selected) {
                    accent.copy(alpha = 0.16f)
                } else {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                },
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 7.dp),
        color = textColor,
        maxLines = 1,
        style = labelStyle,
    )
}

@Composable
fun NotificationFilterChips(
    selected: NotificationItem?,
    onSelect: (NotificationItem?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // Horizontal pixel bounds of each chip, keyed by slot index (0 = "All").
    val chipBounds = remember { mutableStateMapOf<Int, IntRange>() }
    // Stays 0 until the Row is first measured, so the effect cannot scroll before then.
    val scrollViewportWidth = remember { mutableIntStateOf(0) }
    // A selected item that is not in filterTypes gets indexOf -1, which plus 1 gives slot 0, the
    // same slot as "All".
    val targetSlotIndex = when (selected) {
        null -> 0
        else -> filterTypes.indexOf(selected) + 1
    }
    // Matches the Row's 16.dp horizontal padding, so a chip scrolled into view keeps that margin
    // from the edge.
    val edgePaddingPx = with(LocalDensity.current) { 16.dp.roundToPx() }
    // Scrolls just enough to keep the selected chip and its direct neighbours visible.
    LaunchedEffect(
        targetSlotIndex,
        scrollViewportWidth.intValue,
        chipBounds.size,
    ) {
        if (scrollViewportWidth.intValue == 0) return@LaunchedEffect
        val lastSlot = filterTypes.size
        // The window covers the selected slot and one neighbour on each side, cut off at slot 0
        // and at the last slot.
        val fromSlot = (targetSlotIndex - 1).coerceAtLeast(0)
        val toSlot = (targetSlotIndex + 1).coerceAtMost(lastSlot)
        // If either edge chip has not reported its bounds yet, the effect stops here; it runs
        // again when chipBounds.size grows.
        val start = chipBounds[fromSlot]?.first ?: return@LaunchedEffect
        val end = chipBounds[toSlot]?.last ?: return@LaunchedEffect
        val visibleStart = scrollState.value
        val visibleEnd = scrollViewportWidth.intValue + visibleStart
        // Example: with a 300 px viewport at scroll 0 and a right edge of 420, end > visibleEnd,
        // so target = 420 - 300 + 48 (16.dp at density 3) = 168.
        val target = when {
            // When the window reaches the first or last chip, the row scrolls fully to that end
            // rather than stopping at a chip edge.
            fromSlot == 0 && start < visibleStart -> 0
            toSlot == lastSlot && end > visibleEnd -> scrollState.maxValue
            end > visibleEnd -> end - scrollViewportWidth.intValue + edgePaddingPx
            start < visibleStart -> start - edgePaddingPx
            else -> return@LaunchedEffect
        }
        // The clamp is needed because start - edgePaddingPx can go below 0 and the end-based
        // target can go past maxValue.
        scrollState.animateScrollTo(target.coerceIn(0, scrollState.maxValue))
    }
    Row(
        modifier = modifier
            .onGloballyPositioned { scrollViewportWidth.intValue = it.size.width }
            .horizontalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FilterChip(
            text = stringResource(R.string.notifications_filter_all),
            selected = selected == null,
            onClick = { onSelect(null) },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                val left = coordinates.positionInParent().x.toInt()
                chipBounds[0] = left..(left + coordinates.size.width)
            },
        )
        filterTypes.forEachIndexed { index, filterItem ->
            val labelRes = when (filterItem) {
                NotificationItem.MESSAGE -> R.string.notification_filter_messages
                NotificationItem.REACTION -> R.string.notification_filter_reactions
                NotificationItem.COMMENT -> R.string.notification_filter_comments
                NotificationItem.FOLLOW -> R.string.notification_filter_follows
                NotificationItem.COMMUNITY -> R.string.notification_filter_communities
                NotificationItem.LIVE -> R.string.notification_filter_live
                NotificationItem.GIFT -> R.string.notification_filter_gifts
                else -> filterItem.labelRes
            }
            FilterChip(
                text = stringResource(labelRes),
                selected = selected == filterItem,
                onClick = { onSelect(if (selected == filterItem) null else filterItem) },
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    val left = coordinates.positionInParent().x.toInt()
                    // Offset by 1 because slot 0 belongs to the "All" chip.
                    chipBounds[index + 1] = left..(left + coordinates.size.width)
                },
            )
        }
    }
}
