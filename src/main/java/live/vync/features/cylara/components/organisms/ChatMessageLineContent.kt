/*
 * Renders one chat line as a column with the sender's name, badges and gifter details above the
 * message text. The object holds the message and an optional click handler and is then called as a
 * composable, and its single color argument both sets the padding and tints the name.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppTypography
import live.vync.features.cylara.components.molecules.getOnSurfaceColor
import live.vync.features.cylara.models.CylaRaMessage

class ChatMessageLineContent(private val message: CylaRaMessage, private val onClick: (() -> Unit)?) {
    @Composable
    operator fun invoke(isDimmed: Color?) {
        // Padding is added only when a color is passed: any non-null color gives 10dp on the sides
        // and 5dp above and below, while null leaves the column unpadded.
        Column(
            modifier = if (isDimmed != null) Modifier.padding(horizontal = 10.dp, vertical = 5.dp) else Modifier,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null badge list becomes empty, and the name uses the theme's on-surface color when
            // no color is passed. The name is clickable only when onClick is non-null.
            VerifiedName(
                text = message.username,
                badges = message.verificationBadges.orEmpty(),
                style = AppTypography.bodySmall.copy(fontWeight = FontWeight.Medium),
                color = isDimmed ?: MaterialTheme.getOnSurfaceColor(),
                modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
                badgeSize = 14.dp,
                gifterCount = message.gifterLevel,
                roomLevel = message.gifterBadgeTier,
            )
            // The body always uses onSurface, so the passed color affects only the name.
            Text(
                text = message.content,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodySmall,
            )
        }
    }
}
