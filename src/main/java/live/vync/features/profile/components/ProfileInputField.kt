/*
 * Draws a read-only profile field with a rounded outline, a small label and a single-line value
 * beneath it. It can serve as a tap target, but it never accepts typed text itself.
 */
@file:JvmName("ProfileInputFieldKt")

package live.vync.features.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.secondaryTextColor
import live.vync.core.theme.AppTypography
import live.vync.features.cylara.components.molecules.primaryTextColor

@Composable
fun ProfileInputField(
    value: String,
    placeholder: String,
    label: String,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // An empty value shows the placeholder instead, and textColor dims it with the secondary
    // colour so it reads as a hint. For example, value "" with placeholder "Bio" renders "Bio" in
    // the secondary colour.
    val displayText = if (value.isEmpty()) placeholder else value
    val textColor = if (value.isEmpty()) {
        MaterialTheme.secondaryTextColor()
    } else {
        MaterialTheme.primaryTextColor()
    }

    // Modifier order matters here. The outer padding comes first, so the margin outside the border
    // is not clickable. The inner 12dp padding lies inside both the border and the tap area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .then(
                if (onClick != null && enabled) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .background(Color.Transparent, RoundedCornerShape(16.dp))
            .border(
                1.dp,
                MaterialTheme.colorScheme.outlineVariant,
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.bodySmall
        )
        Text(
            text = displayText,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodyMedium
        )
    }
}
