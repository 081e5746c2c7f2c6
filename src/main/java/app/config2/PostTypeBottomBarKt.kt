/*
 * Draws a rounded, pill-shaped bar above the navigation bar with one equal-width button for each
 * ConfigUpdate value. PostTypeBottomBar turns selectedKey into a ConfigUpdate and gives each
 * button its selected and disabled flags. PostTypeButton picks the text colour and weight from
 * those flags and sends taps back through onSelect with the value's key. The caller owns the
 * selection, so the highlight only moves when the caller passes the new key back in.
 */
@file:JvmName("PostTypeBottomBarKt")

package app.config2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.highlightColor
import live.vync.core.media.components.mutedColor
import live.vync.core.theme.AppTheme

/** Pill-shaped bottom bar for choosing the post type; disabled keys are greyed out and not clickable. */
@Composable
fun PostTypeBottomBar(selectedKey: String, onSelect: (String) -> Unit, disabledKeys: List<String> = emptyList(), modifier: Modifier = Modifier) {
    // An unknown or empty selectedKey falls back to POST, so one entry is always highlighted; if
    // keys repeat, find takes the first match.
    val selected = ConfigUpdate.values().find { it.key == selectedKey } ?: ConfigUpdate.POST

    // Navigation-bar insets are applied before the padding, so the pill sits 8dp above the system
    // bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Buttons follow enum declaration order, and each gets weight 1f to share the
                // width; for example, four values in a 320dp row get (320 − 3×4) / 4 = 77dp each.
                ConfigUpdate.values().forEach { type ->
                    val isDisabled = disabledKeys.contains(type.key)
                    val isSelected = selected == type
                    // The onClick lambda checks isDisabled again, so a disabled key never reaches
                    // onSelect.
                    PostTypeButton(
                        item = type,
                        selected = isSelected,
                        disabled = isDisabled,
                        onClick = { if (!isDisabled) onSelect(type.key) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

@Composable
private fun PostTypeButton(item: ConfigUpdate, selected: Boolean, disabled: Boolean = false, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The disabled case is checked first, so a selected key that is also disabled is drawn at 38%
    // alpha instead of highlighted.
    val color = when {
        disabled -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
        selected -> MaterialTheme.highlightColor()
        else -> MaterialTheme.mutedColor()
    }

    Box(
        modifier = modifier
            .height(48.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = !disabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(item.labelRes).uppercase(),
            style = AppTheme.currentTypography.bodyMedium.copy(
                fontWeight = when {
                    // Semi-bold needs both selected and not disabled, which matches the colour
                    // rule above.
                    selected && !disabled -> FontWeight.SemiBold
                    else -> FontWeight.Normal
                }
            ),
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
