/*
 * Draws a small delivery-status marker for a message, picked from a MessageStatus value, and can
 * add an eye icon with a read count in highlighted bubbles. MessageStatusIndicator reads
 * LocalUnreadCount and chooses between the status icon alone or a row of icon plus count,
 * delegating to StatusIcon and GroupReadCount. Both share mutedStatusTint, so the spinner, checks
 * and count use matching colours on highlighted and plain backgrounds. The count appears only when
 * highlighted is true and an upstream provider supplies a positive value.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.social.features.messaging.models.MessageStatus

// Group read count shown next to the status icon; hidden when null or not positive.
val LocalUnreadCount = compositionLocalOf<Int?> { null }

@Composable
fun MessageStatusIndicator(
    status: MessageStatus?,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
) {
    // Comes from the nearest provider of LocalUnreadCount; with no provider the default is null,
    // so only the icon is drawn.
    val readCount = LocalUnreadCount.current

    // All three checks must pass: for example, highlighted false with a count of 3 still shows
    // only the icon.
    if (highlighted && readCount != null && readCount > 0) {
        // Status icon followed by the group read count
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The caller's modifier is applied to the status icon in both branches, while the Row
            // itself gets a bare Modifier.
            StatusIcon(status = status, highlighted = highlighted, modifier = modifier)
            GroupReadCount(readCount = readCount)
        }
    } else {
        StatusIcon(status = status, highlighted = highlighted, modifier = modifier)
    }
}

@Composable
private fun mutedStatusTint(highlighted: Boolean): Color {
    // Highlighted gives onPrimary at 70% alpha; otherwise the theme's onSurfaceVariant is used.
    return if (highlighted) {
        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
}

@Composable
private fun StatusIcon(
    status: MessageStatus?,
    highlighted: Boolean,
    modifier: Modifier,
) {
    // A null status draws nothing, so in the count branch the Row then holds only the count.
    when (status) {
        MessageStatus.SENDING -> {
            CircularProgressIndicator(
                modifier = modifier.size(12.dp),
                strokeWidth = 2.dp,
                color = mutedStatusTint(highlighted),
            )
        }
        MessageStatus.SENT -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_single),
                contentDescription = "Sent",
                modifier = modifier.size(14.dp),
                tint = mutedStatusTint(highlighted),
            )
        }
        MessageStatus.DELIVERED -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_double),
                contentDescription = "Delivered",
                modifier = modifier.size(14.dp),
                tint = mutedStatusTint(highlighted),
            )
        }
        // READ reuses the DELIVERED double-check drawable and differs only in its highlighted
        // tint.
        MessageStatus.READ -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_double),
                contentDescription = "Read",
                modifier = modifier.size(14.dp),
                tint = if (highlighted) AppColors.OnSecondary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // FAILED ignores highlighted and always uses the error-container tint.
        MessageStatus.FAILED -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_message_failed),
                contentDescription = "Failed",
                modifier = modifier.size(12.dp),
                tint = AppColors.ErrorContainer,
            )
        }
        null -> {}
    }
}

@Composable
private fun GroupReadCount(readCount: Int) {
    // Passes true because this count is only composed on the highlighted path.
    val tint = mutedStatusTint(true)
    val readByDescription = stringResource(R.string.chat_read_by_count, readCount)
    // Merging descendants under one description makes accessibility read the formatted string
    // once, not the icon and number separately.
    Row(
        modifier = Modifier
            .padding(start = 2.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = readByDescription
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_eye),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = tint,
        )
        // Counts above 999 are capped: 1000 shows "999+", while 999 shows "999".
        Text(
            text = if (readCount > 999) "999+" else readCount.toString(),
            color = tint,
            style = AppTypography.currentTypography().labelSmall,
        )
    }
}
