/*
 * Draws a compact text-only button: an outer Box gives at least a 48dp touch area and the click
 * handling, while the inner Text carries the visible colours and pill background. Text and fill
 * colours come from the enabled and primary flags.
 */
@file:JvmName("RowActionButtonKt")

package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography

@Composable
fun RowActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    primary: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    // The same shape clips both the clickable Box and the Text background, so the press ripple and
    // the pill fill have matching corners.
    val shape = RoundedCornerShape(10.dp)
    Box(
        modifier = modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .clip(shape)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Disabled takes priority over primary: with enabled=false and primary=true the text uses
        // outline colour, while the primary background from bgColor still shows behind it.
        val textColor = when {
            !enabled -> MaterialTheme.colorScheme.outline
            primary -> MaterialTheme.colorScheme.onPrimary
            else -> containerColor
        }
        // The fill depends only on primary, not on enabled. Primary labels also get 12dp
        // horizontal padding instead of 8dp.
        val bgColor = if (primary) MaterialTheme.colorScheme.primary else Color.Transparent
        Text(
            text = label,
            modifier = Modifier
                .clip(shape)
                .background(bgColor)
                .padding(horizontal = if (primary) 12.dp else 8.dp, vertical = 6.dp),
            color = textColor,
            maxLines = 1,
            style = AppTypography.currentTypography().bodySmall.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
