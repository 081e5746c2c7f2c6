/*
 * Renders a two-line sample chat bubble: a name line whose color the caller may override, above a
 * message line. The class keeps the GiftColors and is called like a composable function, so one
 * instance can be reused and invoked with an optional name color.
 */
package live.vync.features.wallet.gifts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.gift.GiftColors

internal class ChatBubbleSampleContent(
    private val colors: GiftColors
) {
    @Composable
    operator fun invoke(
        color: Color?
    ) {
        // Insets both lines by 10dp sideways and 6dp vertically, stacked from the top and aligned
        // to the start edge.
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null color falls back to colors.primary, and maxLines = 1 keeps the name on a
            // single line.
            Text(
                text = stringResource(R.string.level_style_sample_name),
                color = color ?: colors.primary,
                maxLines = 1,
                style = AppTypography.currentTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
            // Keeps 18dp of space on the end side of the message text.
            // The message always uses the primary color, whatever color is passed.
            Text(
                text = stringResource(R.string.level_style_sample_message),
                modifier = Modifier.padding(end = 18.dp),
                color = colors.primary,
                maxLines = 1,
                style = AppTypography.currentTypography.bodySmall
            )
        }
    }
}
