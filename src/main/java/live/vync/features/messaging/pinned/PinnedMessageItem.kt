/*
 * Renders one pinned message as a rounded, bordered, tappable card inside a lazy list. It keeps no
 * state: it reads the PinnedMessage and canPin arguments and sends taps back through onClick and
 * onUnpin. The pinner's name is worked out twice, once for the sentence text and once for the
 * NamedPerson given to VerifiedSentence.
 */
package live.vync.features.messaging.pinned

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.components.NamedPerson
import live.vync.core.components.VerifiedSentence
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.social.features.messaging.models.PinnedMessage

/**
 * One pinned-message card in the list: the message text (or its type when the text
 * is blank), who pinned it, and an unpin control shown only when the viewer can pin.
 */
@Composable
internal fun LazyItemScope.PinnedMessageItem(
    message: PinnedMessage,
    canPin: Boolean,
    onUnpin: () -> Unit,
    onClick: () -> Unit,
) {
    // One shape is shared by clip and border, so the outline follows the same 16dp corners that
    // the background and ripple are clipped to.
    val cardShape = RoundedCornerShape(16.dp)
    // Modifier order matters here. Clip comes before clickable, so the press ripple stays inside
    // the rounded corners. Padding comes after clickable, so the whole card, padding included,
    // reacts to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cardShape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, cardShape)
            .clickable { onClick() }
            .padding(14.dp),
    ) {
        // When content is blank, such as "" or "  ", the card shows the messageType string
        // instead. Long text is cut at three lines with an ellipsis.
        Text(
            text = message.content.ifBlank { message.messageType },
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The name prefers fullName, then username, then "". It stays null only when no pinner
            // is recorded.
            val pinnedByName =
                message.pinnedBy?.let { it.fullName ?: it.username.orEmpty() }
            // Weight 1f gives the sentence all width left over after the unpin text, which keeps
            // that control at the row's end.
            VerifiedSentence(
                text = pinnedByName?.let {
                    // With no pinner the text is "" and the people list below is empty.
                    stringResource(R.string.pinned_pinned_by, it)
                }.orEmpty(),
                people = listOfNotNull(
                    message.pinnedBy?.let {
                        NamedPerson(
                            name = it.fullName ?: it.username.orEmpty(),
                            badges = it.verificationBadges,
                        )
                    },
                ),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.weight(1f),
            )
            // The unpin text has its own clip and clickable area, separate from the card's
            // onClick.
            if (canPin) {
                Text(
                    text = stringResource(R.string.pinned_action_unpin),
                    style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onUnpin() }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }
        }
    }
}
