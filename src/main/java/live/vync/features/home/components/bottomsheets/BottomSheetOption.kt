/*
 * Draws one tappable row for a bottom sheet menu: a 24 dp icon, a 16 dp gap, then a medium-weight
 * label. A single text colour drives both the label and the icon, unless a separate icon tint is
 * passed.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography

/**
 * The textColor default is read from MaterialTheme at composition, so it follows the current
 * colour scheme's onSurface.
 */
@Composable
fun BottomSheetOption(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    iconColor: Color? = null
) {
    // Because clickable comes before padding, the whole padded, full-width row takes taps, not
    // just the icon and label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services announce only the label text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            // The icon falls back to the text colour when no own tint is given.
            tint = iconColor ?: textColor
        )
        Spacer(Modifier.width(16.dp))
        // Copying bodyMedium keeps its font size and family while forcing the row colour and
        // weight.
        Text(
            text = text,
            style = AppTypography.currentTypography.bodyMedium.copy(
                color = textColor,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
