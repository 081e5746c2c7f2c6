/*
 * Renders a stateless one-row banner for a pinned message, taking all data as parameters and
 * reporting taps through callbacks. The row holds a tinted pin icon, a label-and-preview column
 * that passes the message id to onMessageClick when tapped, and a count chip wired to
 * onCountClick. The chip appears only when count is above one.
 */
@file:JvmName("PinnedBannerKt")

package live.vync.features.messaging.pinned

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.core.theme.LocalThemeColor
import live.social.features.messaging.models.PinnedMessage

@Composable
fun PinnedBanner(
    message: PinnedMessage,
    count: Int,
    onMessageClick: (String) -> Unit,
    onCountClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same shape feeds both clip and border, so the outline follows the clipped rounded
    // corners.
    val shape = RoundedCornerShape(14.dp)

    // Modifier order matters here: the first padding leaves a margin outside the border, and the
    // last padding insets the content inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, shape)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The icon is decorative, so a null contentDescription keeps accessibility services from
        // announcing it.
        Image(
            painter = painterResource(R.drawable.ic_pin),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )

        // weight(1f) gives the column all leftover width, which pushes the chip to the row's end;
        // only this column, not the icon, triggers onMessageClick.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { onMessageClick(message.messageId) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.pinned_banner_label),
                color = MaterialTheme.colorScheme.primary,
                style = AppTheme.currentTypography.labelSmall.copy(
                    fontWeight = FontWeight.Medium
                )
            )

            // Falls back to the message type when the content is blank
            Text(
                text = message.content.takeIf { it.isNotBlank() } ?: message.messageType,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTheme.currentTypography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Any count of 1 or less, including 0 or negative, hides the chip; for example, count = 3
        // shows it and count = 1 does not.
        if (count > 1) {
            // Clipping before clickable bounds the ripple to the rounded shape, and padding after
            // clickable includes the padding in the tap area.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(onClick = onCountClick)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // count is passed as the format argument of the pinned_count string resource.
                Text(
                    text = stringResource(R.string.pinned_count, count),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTheme.currentTypography.labelSmall
                )
            }
        }
    }
}
