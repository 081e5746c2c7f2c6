/*
 * Renders one scheduled post as a card with a status badge, schedule time, two-line content
 * preview, optional thumbnail, and actions. ScheduledPostCard lays out the card and calls
 * ScheduledMediaThumbnail and StatusBadge. The post's isEditable flag decides both whether the
 * whole card responds to taps and whether the edit overflow menu appears. The literal status
 * "failed" drives the error badge, the failure reason line and the retry link. The menu's open
 * state is local to each card.
 */
@file:JvmName("ScheduledPostCardKt")

package app.ui.callbacks

import modifiers.roundedCorners
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.text.DateFormat
import java.util.Date
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.features.scheduled.models.ScheduledMediaPreview
import live.vync.features.scheduled.models.ScheduledPost

/**
 * When scheduledAtMillis is present, the time line is formatted with DateFormat's MEDIUM date and
 * SHORT time styles (2 and 3) in the default locale. Otherwise the raw scheduledAt string is shown
 * unchanged.
 */
@Composable
fun ScheduledPostCard(post: ScheduledPost, onClick: () -> Unit, onEdit: () -> Unit, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // Non-editable cards get no click handler and no menu, so onClick and onEdit can never fire
    // for them.
    val editable = post.isEditable
    // The state is held with remember, so it survives recomposition but starts closed again
    // whenever the card re-enters composition.
    val menuExpanded = remember { mutableStateOf(value = false) }
    // The outer horizontal padding comes before the background, so it acts as a margin outside the
    // card. The clickable sits before the inner 12dp padding, so the tap area covers the full
    // padded card, not just its content.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp).roundedCorners(14).background(MaterialTheme.colorScheme.surfaceVariant).then(other = if (editable) Modifier.clickable(onClick = onClick) else Modifier).padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
        Row(verticalAlignment = Alignment.Top, content = {
            ScheduledMediaThumbnail(post.mediaPreview)
            Column(modifier = Modifier.weight(weight = 1.0f).padding(start = if (post.mediaPreview.isEmpty()) 0.dp else 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
                Row(horizontalArrangement = Arrangement.spacedBy(space = 8.dp), verticalAlignment = Alignment.CenterVertically, content = {
                    StatusBadge(post.status)
                    val scheduledAtMillis = post.scheduledAtMillis
                    val scheduleLabel = if (scheduledAtMillis != null) DateFormat.getDateTimeInstance(2, 3).format(Date(scheduledAtMillis)) ?: post.scheduledAt else post.scheduledAt
                    Text(text = scheduleLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.Medium))
                })
                val contentPreview = post.contentPreview
                Text(modifier = Modifier.padding(top = 6.dp), text = contentPreview ?: stringResource(R.string.scheduled_no_preview), color = MaterialTheme.colorScheme.onSurface, maxLines = 2, style = AppTheme.currentTypography.bodyMedium)
                if (post.status == "failed") {
                    // Local copy of the nullable property, so the null check below smart-casts it.
                    val failureReason = post.failureReason
                    // A null or blank reason shows no line. The retry link below still appears for
                    // any failed post.
                    if (failureReason != null && !failureReason.isBlank()) {
                        Text(modifier = Modifier.padding(top = 4.dp), text = failureReason, color = MaterialTheme.colorScheme.error, maxLines = 2, style = AppTheme.currentTypography.bodySmall)
                    }
                }
            })
            if (editable) {
                // Overflow menu offering the edit action
                Box(contentAlignment = Alignment.TopStart, content = {
                    IconButton(onClick = { menuExpanded.value = true }, content = ScheduledPostCardLambdas.menuIcon)
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }, content = {
                        DropdownMenuItem(text = ScheduledPostCardLambdas.editItemText, onClick = {
                            menuExpanded.value = false
                            onEdit()
                        })
                    })
                })
            }
        })
        if (post.status == "failed") {
            // The retry link depends only on the "failed" status, not on editable, so a
            // non-editable failed post still offers onRetry.
            Text(modifier = Modifier.padding(top = 8.dp).clickable(onClick = onRetry), text = stringResource(R.string.scheduled_retry_action), color = MaterialTheme.colorScheme.primary, style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.Medium))
        }
    })
}

/**
 * Draws nothing for an empty list, which matches the caller dropping the text column's start
 * padding to 0dp in that case.
 */
@Composable
private fun ScheduledMediaThumbnail(previews: List<ScheduledMediaPreview>) {
    // Only the first preview is loaded as an image; the rest only feed the count badge.
    val preview = previews.firstOrNull() ?: return
    // An empty clearAndSetSemantics block hides the thumbnail and its overlays from accessibility
    // services.
    Box(modifier = Modifier.size(52.dp).roundedCorners(10).clearAndSetSemantics { }, contentAlignment = Alignment.TopStart, content = {
        AsyncImage(model = preview.url, contentDescription = null, modifier = Modifier.size(52.dp), contentScale = ContentScale.Crop)
        if (preview.isVideo) {
            // The play overlay takes precedence over the count badge. With three previews where
            // the first is a video, only the play icon shows and the "+2" is never drawn.
            Icon(modifier = Modifier.align(alignment = Alignment.BottomEnd).padding(3.dp).size(14.dp).background(Color.Black.copy(alpha = 0.55f), shape = CircleShape).padding(2.dp), painter = painterResource(R.drawable.ic_play), contentDescription = null, tint = Color.White)
        } else if (previews.size > 1) {
            // Counts the items not shown. For example, 3 previews give "+2", and a single preview
            // gives no badge.
            Text(modifier = Modifier.align(alignment = Alignment.BottomEnd).padding(3.dp).roundedCorners(8).background(Color.Black.copy(alpha = 0.55f)).padding(horizontal = 5.dp, vertical = 2.dp), text = "+${previews.size - 1}", color = Color.White, style = AppTheme.currentTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold))
        }
    })
}

/**
 * The status string selects a color and a label independently, so every new status needs entries
 * in both when blocks.
 */
@Composable
private fun StatusBadge(status: String) {
    // Both "pending" and "published" use the primary color, and only the label tells them apart.
    // Any unlisted status gets the outline color.
    val color = when (status) {
        "pending" -> MaterialTheme.colorScheme.primary
        "publishing" -> MaterialTheme.colorScheme.tertiary
        "published" -> MaterialTheme.colorScheme.primary
        "failed" -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.outline
    }
    // Every unrecognized status, not only "cancelled", falls through to the cancelled label. For
    // example, "draft" would read as cancelled.
    val labelRes = when (status) {
        "pending" -> R.string.scheduled_status_pending
        "publishing" -> R.string.scheduled_status_publishing
        "published" -> R.string.scheduled_status_published
        "failed" -> R.string.scheduled_status_failed
        else -> R.string.scheduled_status_cancelled
    }
    // RoundedCornerShape(50) is 50 percent corners, which makes a pill. The fill is the label's
    // own color at 14% alpha, keeping text and background in the same hue.
    Text(modifier = Modifier.clip(shape = RoundedCornerShape(50)).background(color.copy(alpha = 0.14f)).padding(horizontal = 8.dp, vertical = 3.dp), text = stringResource(labelRes), color = color, style = AppTheme.currentTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold))
}
