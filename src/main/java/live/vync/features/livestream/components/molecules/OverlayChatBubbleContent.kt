/*
 * Draws the content of one overlay chat bubble, with the sender's name and badges above the
 * message text. It is a class that implements the composable function type, so an instance can be
 * handed to any slot expecting a composable taking a nullable Color. The caller supplies that
 * color only when it invokes the content.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.models.LivestreamMessage

/**
 * The message is fixed when the object is built, so showing a different message needs a new
 * instance.
 */
class OverlayChatBubbleContent(
    private val message: LivestreamMessage
) : @Composable (Color?) -> Unit {
    @Composable
    override fun invoke(backgroundColor: Color?) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VerifiedName(
                text = message.username,
                badges = message.verificationBadges.orEmpty(),
                style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = backgroundColor ?: Color.White.copy(alpha = 0.8f),
                badgeSize = 14.dp,
                gifterCount = message.gifterLevel,
                roomLevel = message.gifterBadgeTier
            )
            // The message body is always pure white, whatever color is passed in, and longer text
            // is cut at four lines with an ellipsis.
            Text(
                text = message.content,
                style = AppTypography.bodySmall,
                color = Color.White,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
