/*
 * Draws one entry of the shared-links list as a rounded, bordered and clickable card. The card
 * shows the link URL and, when the link has a sender, the sender's name beneath it. Each call
 * reads links at the given index, and tapping the card hands that link to onLinkClick through a
 * DeferredCallback.
 */
package live.vync.features.messaging.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.messaging.components.organisms.DeferredCallback
import live.social.features.messaging.models.ConversationLink

/**
 * Pairs the list of links with the handler that every card calls when tapped.
 */
class SharedLinkItem(
    val links: List<ConversationLink>,
    val onLinkClick: (ConversationLink) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val link = links[index]
        val tileShape = RoundedCornerShape(14.dp)
        // The modifier order is clip, background, border, clickable and then padding, so the tap
        // area covers the full rounded card, padding included.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(tileShape)
                .background(MaterialTheme.colorScheme.background)
                .border(1.dp, LocalThemeColor.current, tileShape)
                .clickable(onClick = DeferredCallback(11, onLinkClick, link))
                .padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The URL is limited to two lines and ellipsized after that, so a long link keeps the
            // card's height bounded.
            Text(
                text = link.url,
                color = MaterialTheme.colorScheme.primary,
                style = AppTypography.currentTypography().bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Without a sender, both the spacer and the name line are skipped, and the card shows
            // only the URL.
            link.sender?.let { sender ->
                Spacer(modifier = Modifier.height(4.dp))
                // The full name is preferred, then the username. If both are null, an empty line
                // of text is shown.
                Text(
                    text = sender.fullName ?: sender.username.orEmpty(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall
                )
            }
        }
    }
}
