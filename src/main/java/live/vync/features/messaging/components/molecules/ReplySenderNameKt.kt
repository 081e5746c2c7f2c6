/*
 * Shows the name of the sender of a replied-to message, with any verification badges, in the reply
 * preview. Callers pick the text color and whether badges are hidden.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.chat.model.ReplyPreviewData

import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppTypography

@Composable
fun ReplySenderName(
    preview: ReplyPreviewData,
    textColor: Color,
    suppressSecondaryBadges: Boolean
) {
    // Falls back to the localized "unknown" string when the preview carries no sender name.
    val name = preview.senderName ?: stringResource(R.string.messaging_unknown)
    // No badges are drawn when suppressed, even if the sender has some.
    val badges = preview.senderBadges.takeIf { !suppressSecondaryBadges }
    
    // orEmpty turns suppressed or missing badges into an empty list, so VerifiedName always
    // receives a list. Badges are drawn at 14 dp to match the small semibold text.
    VerifiedName(
        text = name,
        badges = badges.orEmpty(),
        style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
        color = textColor,
        badgeSize = 14.dp
    )
}
