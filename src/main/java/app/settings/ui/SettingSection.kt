/*
 * Renders an optional header above a rounded card whose rows are SettingItems copied field by
 * field from each SettingItemData. showTitle defaults to whether a title was given. Each row's
 * divider flag comes from its index, so only the last row is drawn without one.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography

/**
 * A titled card of settings rows. Each row is a [SettingItem] built from its [SettingItemData]; rows
 * are parted by a divider, and the last one has none.
 */
@Composable
fun SettingSection(
    title: String? = null,
    items: List<SettingItemData>,
    modifier: Modifier = Modifier,
    showTitle: Boolean = title != null,
) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The null check is still needed when a caller passes showTitle = true with no title; such
        // a call draws no header.
        if (showTitle && title != null) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().labelLarge.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            // With 3 items lastIndex is 2, so rows 0 and 1 get dividers and row 2 gets none. An
            // empty list draws no rows but still shows the padded card background. A row's value
            // callback is rewrapped as a lambda taking Any, and a null callback stays null.
            items.forEachIndexed { index, item ->
                SettingItem(
                    title = item.title,
                    subtitle = item.description,
                    iconRes = item.iconRes,
                    iconTint = item.iconColor,
                    iconBackground = item.iconBackground,
                    type = item.rightComponent,
                    value = item.rightValue,
                    onValueChange = item.onRightValueChange?.let { change -> { value: Any -> change(value) } },
                    trailingContent = item.customRightComponent,
                    enabled = item.enabled,
                    onClick = item.onPress,
                    showDivider = index < items.lastIndex,
                    textColor = item.textColor,
                )
            }
        }
    }
}
