@file:JvmName("MessageDateSeparatorKt")

package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import live.vync.core.theme.AppTypography

@Composable
fun MessageDateSeparator(
    text: String,
    modifier: Modifier = Modifier,
) {
    // A full-width row that centers the label, so the pill only wraps the text.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MessageSpacing.verticalPadding)
            .padding(horizontal = MessageSpacing.horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // Clip and background come before padding, so the inner padding lies inside the pill's
        // fill. Reversing them would shrink the fill to the bare text.
        Text(
            text = text,
            modifier = Modifier
                .clip(RoundedCornerShape(MessageSpacing.cornerRadius))
                .background(
                    MaterialTheme.colorScheme.surfaceVariant.copy(
                        alpha = 0.72f
                    )
                )
                .padding(
                    horizontal = MessageSpacing.horizontalPadding,
                    vertical = MessageSpacing.labelVerticalPadding
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().labelSmall.copy(
                fontWeight = FontWeight.Medium,
            )
        )
    }
}
