/*
 * Draws a horizontally scrolling row of category filter chips, led by an "all" chip, and reports
 * taps back to the caller. CategoryChipRow holds no selection state of its own: it highlights
 * whatever selectedSlug it is given and only sends the new slug, or null for no filter, through
 * onSelect. The caller must store that value and pass it back in for the highlight to change.
 * CategoryChipItem draws each chip as filled when selected or outlined when not, and marks the
 * selected state for accessibility services.
 */
@file:JvmName("CategoryChips")

package live.vync.features.communities.components.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.discovery.SpacingTokens
import live.social.R
import live.vync.core.media.components.getOnSurfaceVariantColor
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.communities.api.CategoryChip

/**
 * A single category chip. Selected = filled primary, unselected = outlined.
 */
@Composable
private fun CategoryChipItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same shape is used for clipping and for the border, so the outline follows the clipped
    // corners.
    val shape = RoundedCornerShape(18.dp)
    val typography = AppTypography.currentTypography().bodySmall
    val fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
    // Modifier order matters: clip comes before background so the fill is rounded, and padding
    // comes after clickable so the touch area and ripple include the padding.
    Text(
        text = label,
        maxLines = 1,
        modifier = modifier
            .clip(shape)
            .then(
                if (isSelected) {
                    // Selected chips get a primary fill; the text colour below switches to white
                    // to sit on it.
                    Modifier.background(MaterialTheme.colorScheme.primary)
                } else {
                    // Unselected chips have no fill, only a one-dp outline in the current theme
                    // colour.
                    Modifier.border(
                        width = 1.dp,
                        color = LocalThemeColor.current,
                        shape = shape
                    )

                }

            )
            .clickable(onClick = onClick)
            .semantics(
                mergeDescendants = false
            ) { selected = isSelected }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (isSelected) Color.White else getOnSurfaceVariantColor(MaterialTheme),
        style = typography.copy(fontWeight = fontWeight)
    )
}

/**
 * Stateless row where a null selectedSlug means "all" is selected.
 */
@Composable
fun CategoryChipRow(
    chips: List<CategoryChip>,
    selectedSlug: String?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = SpacingTokens.edge),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // LazyRow keys must be unique, so this fixed key must not equal any chip slug.
        item(key = "__all__") {
            CategoryChipItem(
                label = stringResource(R.string.communities_category_all),
                isSelected = selectedSlug == null,
                onClick = { onSelect(null) }
            )
        }
        // Keying items by slug keeps each chip's identity when the list changes, which also
        // requires slugs to be unique.
        items(
            count = chips.size,
            key = { index -> chips[index].slug },
            itemContent = { index ->
                val chip = chips[index]
                CategoryChipItem(
                    label = chip.label,
                    isSelected = chip.slug == selectedSlug,
                    // Tapping the selected chip again clears the selection
                    onClick = { onSelect(if (chip.slug == selectedSlug) null else chip.slug) }
                )
            }
        )
    }
}
