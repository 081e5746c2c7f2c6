/*
 * Draws one settings row: an optional icon, then a title with an optional subtitle, then a
 * trailing widget chosen by the row type, with an optional divider below. The caller holds all
 * state and passes it in. For switch and text rows the current value arrives through the untyped
 * value parameter, and switch changes go back through onValueChange. Taps on the whole row reach
 * onClick only while the row is enabled.
 */
package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import settings.atoms.SettingIcon
import settings.atoms.SettingSwitch

/**
 * The type selects how value is read, so the caller must pass a Boolean for Switch and a String
 * for Text; any other value falls back to the default shown below.
 */
@Composable
fun SettingItem(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    iconRes: Int? = null,
    iconSize: Dp = 22.dp,
    iconTint: Color? = null,
    iconBackground: Color? = null,
    type: SettingItemType = SettingItemType.Arrow,
    value: Any? = null,
    onValueChange: ((Any) -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean = false,
    textColor: Color? = null,
) {
    val typo = AppTypography.currentTypography()

    // The clickable modifier is added before the padding, so the touch area includes the 8dp
    // vertical padding. With a null onClick, or when disabled, the row ignores taps.
    val clickMod = if (onClick != null && enabled) Modifier.clickable(onClick = onClick) else Modifier

    // An explicit textColor wins even when the row is disabled; otherwise a disabled title uses
    // the muted onSurfaceVariant color.
    val titleColor = textColor
        ?: if (enabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurfaceVariant
    val titleStyle = typo.bodyMedium.copy(fontWeight = FontWeight.Medium)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(clickMod)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the icon and text take all the width the trailing widget leaves, which
            // keeps that widget at the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon slot is fixed at 32dp, while iconSize (22dp by default) is passed on
                // separately to SettingIcon. Without iconRes there is no slot and no 12dp gap.
                iconRes?.let {
                    SettingIcon(
                        iconRes = it,
                        modifier = Modifier.size(32.dp),
                        size = iconSize,
                        tint = iconTint,
                        background = iconBackground,
                    )
                }

                // Weighting the text column lets a long title or subtitle wrap instead of pushing
                // the trailing widget out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = titleColor,
                        style = titleStyle,
                    )
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = typo.bodySmall,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }
            }

            when (type) {
                SettingItemType.Switch -> {
                    // A non-Boolean value shows as unchecked; for example, the string "true"
                    // yields false.
                    val checked = value as? Boolean ?: false
                    // The wrapper widens the Boolean to Any for onValueChange. Remembering it
                    // keyed on onValueChange keeps the same lambda across recompositions until the
                    // callback changes. With a null callback, toggling does nothing.
                    val onCheckedChange = remember(onValueChange) {
                        { newValue: Boolean -> onValueChange?.invoke(newValue); Unit }
                    }
                    SettingSwitch(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        enabled = enabled
                    )
                }

                SettingItemType.Text -> {
                    // A value that is null or not a String shows as empty text.
                    val text = value as? String ?: ""
                    Text(
                        text = text,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().bodyMedium
                    )
                }

                SettingItemType.Custom -> {
                    // A Custom row with no trailingContent shows nothing on the right.
                    trailingContent?.invoke()
                }

                SettingItemType.Arrow -> {
                    // Arrow is the default type, and its chevron dims to the outline color when
                    // the row is disabled.
                    Image(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            if (enabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outline
                        ),
                        modifier = Modifier.size(22.dp)
                    )
                }
            }
        }

        // The divider sits outside the clickable Row, so tapping it does not trigger onClick.
        if (showDivider) SettingsCardDivider()
    }
}
