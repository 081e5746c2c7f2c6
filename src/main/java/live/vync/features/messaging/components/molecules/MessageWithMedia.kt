/*
 * Builds the media column once as a composable lambda, then either hands it to MediaCaptionStack
 * along with a caption block, or draws it alone followed by a time row. The quote box, every
 * attachment tile and the upload bar all live inside that one lambda, so both layouts show the
 * same media. Each tile routes a tap by its attachment kind to one of three callbacks, while long
 * press and double tap go to the same handlers for every tile. Nullable callbacks are wrapped or
 * checked where used, so passing null only disables that action.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.model.BubbleAlignment
import app.chat.model.ReplyPreviewData
import app.chat.model.resolveLabel
import chatui.Attachment
import chatui.AttachmentKind
import coil.compose.AsyncImage
import live.social.R
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.ReplyToMessage
import live.vync.core.theme.AppTypography
import live.vync.core.utils.FeedDateFormatter
import live.vync.features.messaging.components.atoms.MessageStatusIndicator
import live.vync.features.messaging.viewmodel.UploadProgressInfo

/**
 * A message with photos, videos, GIFs, stickers or files: the quote of the message it answers, the
 * media (a tap opens an image at its index, plays a video, or opens a file), then the caption in a
 * bubble below with the time, or the time alone. While the files upload, a bar shows the progress
 * with a cancel action.
 */
@Composable
fun MessageWithMedia(
    text: String,
    caption: String?,
    media: List<Attachment>,
    timestamp: String,
    isOwn: Boolean,
    status: MessageStatus?,
    isEdited: Boolean,
    replyTo: ReplyToMessage?,
    replyPreview: ReplyPreviewData?,
    onReplyClick: (() -> Unit)?,
    onMediaClick: (Int, Attachment) -> Unit,
    onAttachmentClick: (String) -> Unit,
    onVideoClick: (url: String, mediaId: String, thumbnailUrl: String, positionMs: Long) -> Unit,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    onLongPressWithHaptic: () -> Unit,
    onMentionClick: ((String) -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    onHashtagClick: ((String) -> Unit)?,
    onDoubleClick: (() -> Unit)?,
    alignment: BubbleAlignment,
    modifier: Modifier = Modifier,
    uploadInfo: UploadProgressInfo? = null,
    onCancelUpload: (() -> Unit)? = null,
) {
    // A supplied replyPreview wins. Otherwise a preview is assembled from replyTo through
    // getSenderDisplayName and resolveMessageKind. When both are null, no quote box is drawn.
    val quote = replyPreview ?: replyTo?.let { ReplyPreviewData(senderName = getSenderDisplayName(it), previewLabel = resolveMessageKind(it)) }
    // The caption is the typed text, never the file URL that older messages carry as their content.
    val shownCaption = caption ?: text.takeIf { it.isNotBlank() && !chatui.ChatItemParsing.isMediaUrl(it.trim()) }
    // The lambda is needed because the same content is either passed into MediaCaptionStack or
    // invoked directly further down. Its width is capped at MediaMaxWidth, so every tile and the
    // quote share that width.
    val mediaContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.width(MediaMaxWidth),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The quote box is clickable only when onReplyClick is non-null. With null, the
            // clickable is disabled and a tap on the quote does nothing.
            if (quote != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable(enabled = onReplyClick != null) { onReplyClick?.invoke() }
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                ) {
                    // Every quote is tinted with the theme's primary colour, and isOwn is passed
                    // along unchanged.
                    ReplySenderName(quote, MaterialTheme.colorScheme.primary, isOwn)
                    // The preview label is held to one line and ellipsized so that a long quoted
                    // message cannot push the media down.
                    Text(
                        text = quote.previewLabel.resolveLabel(),
                        style = AppTypography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // The index given to onMediaClick is the position in the whole media list, counting
            // files and audio too. For [FILE, IMAGE], a tap on the image reports index 1.
            media.forEachIndexed { index, item ->
                val gestures = Modifier.combinedClickable(
                    onClick = {
                        when (item.kind) {
                            // A video passes its url as both the url and the mediaId. A missing
                            // thumbnail becomes an empty string, and playback is asked to start at
                            // 0 ms.
                            AttachmentKind.VIDEO -> onVideoClick(item.url, item.url, item.thumbnailUrl.orEmpty(), 0L)
                            // Files and audio report only their URL. The index and the Attachment
                            // itself are not passed on.
                            AttachmentKind.FILE, AttachmentKind.AUDIO -> onAttachmentClick(item.url)
                            else -> onMediaClick(index, item)
                        }
                    },
                    onLongClick = onLongPressWithHaptic,
                    onDoubleClick = onDoubleClick,
                )
                // FILE and AUDIO render as a text tile, and every other kind renders as a square
                // image box of MediaMaxWidth on a black background.
                when (item.kind) {
                    // Without a name, the last path segment of the URL is shown, so
                    // ".../docs/report.pdf" shows "report.pdf". Own messages use white text on the
                    // primary colour.
                    AttachmentKind.FILE, AttachmentKind.AUDIO -> Text(
                        text = item.name ?: item.url.substringAfterLast('/'),
                        style = AppTypography.bodyMedium,
                        color = if (isOwn) Color.White else MaterialTheme.colorScheme.onSurface,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (isOwn) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant)
                            .then(gestures)
                            .padding(12.dp),
                    )
                    else -> Box(
                        modifier = Modifier
                            .size(MediaMaxWidth)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.Black)
                            .then(gestures),
                        contentAlignment = Alignment.Center,
                    ) {
                        // For a video, the model is thumbnailUrl, which may be null. Any other
                        // kind loads its own URL. Crop fills the square and cuts off whatever
                        // overflows.
                        AsyncImage(
                            model = if (item.kind == AttachmentKind.VIDEO) item.thumbnailUrl else item.url,
                            contentDescription = stringResource(R.string.messaging_media),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.size(MediaMaxWidth),
                        )
                        // The play icon is centred over the thumbnail by the Box's
                        // contentAlignment, and it carries no content description of its own.
                        if (item.kind == AttachmentKind.VIDEO) {
                            Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
                        }
                    }
                }
            }
            if (uploadInfo != null) {
                // progress is treated as a percentage and scaled to the 0–1 range the indicator
                // expects, so 45 becomes 0.45.
                LinearProgressIndicator(progress = { uploadInfo.progress / 100f }, modifier = Modifier.fillMaxWidth())
                // The cancel text appears only when a cancel callback is supplied. Otherwise the
                // bar is shown without any way to stop the upload.
                if (onCancelUpload != null) {
                    Text(
                        text = stringResource(R.string.cancel),
                        style = AppTypography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.clickable(onClick = onCancelUpload),
                    )
                }
            }
        }
    }
    // Own messages align to the end and others to the start. The caption bubble and the time row
    // follow the same side.
    Column(modifier = modifier, horizontalAlignment = if (isOwn) Alignment.End else Alignment.Start) {
        // A null or blank caption takes the else branch, where the media stands alone with a plain
        // time row beneath it.
        if (!shownCaption.isNullOrBlank()) {
            MediaCaptionStack(
                {
                    // Tapping the bubble and tapping its text both go to onClick. The nullable
                    // link, mention, hashtag and double-tap callbacks are wrapped in non-null
                    // lambdas that do nothing when the callback is absent.
                    MediaCaptionBlock(
                        shownCaption, isOwn, timestamp, isEdited, status,
                        onTap = onClick, onLongTap = onLongPress, onTextTap = onClick,
                        onDoubleTap = { onDoubleClick?.invoke() },
                        onUrlTap = { onLinkClick?.invoke(it) },
                        onMentionTap = { onMentionClick?.invoke(it) },
                        onHashtagTap = { onHashtagClick?.invoke(it) },
                    )
                },
                isOwn, alignment, mediaContent,
            )
        } else {
            // Without a caption, the media is drawn directly and the time row follows 2 dp below
            // it.
            mediaContent()
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 2.dp)) {
                // The timestamp is reduced to its time of day. When the message was edited, the
                // edited label is appended after a single space.
                Text(
                    text = FeedDateFormatter.formatTimeOfDay(timestamp) + if (isEdited) " ${stringResource(R.string.messaging_edited)}" else "",
                    style = AppTypography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The delivery status appears only on the viewer's own messages and only when a
                // status is present.
                if (isOwn && status != null) MessageStatusIndicator(status, false, Modifier.padding(start = 4.dp))
            }
        }
    }
}
