/*
 * Draws a chat bubble that quotes an earlier message above the new message's text, followed by a
 * time row. MessageWithReply either takes a ready ReplyPreviewData or builds one from the
 * ReplyToMessage using the three helpers at the end. findAttachmentMetadata pulls out the first
 * attachment object, resolveMessageKind picks the preview label and getSenderDisplayName picks the
 * quoted name. Whether the preview has a media URL decides if a cropped thumbnail, with a play
 * overlay for video, is drawn and how tall the quote row must be. Taps on the quote go to
 * onReplyClick; taps, double taps and long presses elsewhere go to the bubble's own callbacks.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.chat.model.BubbleAlignment
import app.chat.model.PreviewLabel
import app.chat.model.EmptyType
import app.chat.model.EncryptedType
import app.chat.model.FileType
import app.chat.model.GifType
import app.chat.model.PhotoType
import app.chat.model.ReplyPreviewData
import app.chat.model.StickerType
import app.chat.model.TextType
import app.chat.model.VideoType
import app.chat.model.VoiceType
import app.chat.model.resolveLabel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.social.R
import live.vync.core.media.MediaType2
import live.vync.core.theme.AppTypography
import live.vync.core.utils.ClickableRichText
import live.vync.core.utils.FeedDateFormatter
import live.vync.core.utils.RichTextParser
import live.vync.features.messaging.components.atoms.LayoutDimens
import live.vync.features.messaging.components.atoms.MessageBubbleContainer
import live.vync.features.messaging.components.atoms.MessageBubbleMetrics
import live.vync.features.messaging.components.atoms.MessageStatusIndicator
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.models.ReplyToMessage

/**
 * Every color is chosen from isFromSelf, so own and received bubbles differ only in palette and
 * border. An explicit replyPreview wins over anything derived from replyTo. When both are null,
 * the quote row still renders, built from a null message: the sender is null and the label is
 * EmptyType, because resolveMessageKind reaches its blank-content branch.
 */
@Composable
fun MessageWithReply(
    messageText: String?,
    replyTo: ReplyToMessage?,
    replyPreview: ReplyPreviewData? = null,
    timestamp: String,
    isFromSelf: Boolean,
    status: MessageStatus?,
    isRead: Boolean,
    onReplyClick: () -> Unit,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    onUrlClick: (() -> Unit)? = null,
    onMentionClick: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    onTextLongClick: ((String) -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    bubbleAlignment: BubbleAlignment = BubbleAlignment.SINGLE,
    modifier: Modifier = Modifier
) {
    // Needed only by ImageRequest.Builder for the quote thumbnail.
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme

    val containerColor = if (isFromSelf) colorScheme.primary else colorScheme.surfaceVariant
    val primaryText = if (isFromSelf) Color.White else colorScheme.onSurface
    val timestampColor = if (isFromSelf) Color.White.copy(alpha = 0.75f) else colorScheme.onSurfaceVariant
    val quoteBlockBg = if (isFromSelf) colorScheme.onPrimary.copy(alpha = 0.14f) else colorScheme.surface
    val quoteBlockBar = if (isFromSelf) Color.White else colorScheme.primary
    val senderNameColor = if (isFromSelf) Color.White else colorScheme.primary
    val mediaTextColor = if (isFromSelf) Color.White.copy(alpha = 0.84f) else colorScheme.onSurfaceVariant
    val mediaIconTint = if (isFromSelf) Color.White.copy(alpha = 0.84f) else colorScheme.onSurfaceVariant
    // Own bubbles pass a null border and others pass a faded outline; MessageBubbleContainer
    // receives the value unchanged.
    val borderColor = if (isFromSelf) null else colorScheme.outlineVariant.copy(alpha = 0.55f)

    // This is computed even when replyPreview is supplied, but it is only read when the preview is
    // built here.
    val extractedMedia = findAttachmentMetadata(replyTo)

    val resolvedReplyPreview = replyPreview ?: ReplyPreviewData(
        senderName = getSenderDisplayName(replyTo),
        previewLabel = resolveMessageKind(replyTo),
        mediaUrl = extractedMedia?.let {
            // Thumbnail keys are tried before the full "url". An attachment with both "thumbnail"
            // and "url" therefore shows the thumbnail. One with none of the three keys gives a
            // null mediaUrl, and no image is drawn.
            it["thumbnail_url"]?.jsonPrimitive?.contentOrNull
                ?: it["thumbnail"]?.jsonPrimitive?.contentOrNull
                ?: it["url"]?.jsonPrimitive?.contentOrNull
        },
        mediaType = extractedMedia?.get("type")?.jsonPrimitive?.contentOrNull?.let { type ->
            when (type.lowercase()) {
                "gif" -> MediaType2.GIF
                "file" -> MediaType2.FILE
                "audio" -> MediaType2.AUDIO
                "video", "mp4", "mov", "webm" -> MediaType2.VIDEO
                "document" -> MediaType2.FILE
                else -> MediaType2.IMAGE
            }
        }
    )

    // This flag drives both the row's minimum height and the small leading icon beside the label.
    val hasMedia = resolvedReplyPreview.mediaUrl != null

    // The whole bubble is combinedClickable and capped at the shared maximum bubble width.
    MessageBubbleContainer(
        isFromSelf,
        bubbleAlignment,
        containerColor,
        borderColor,
        modifier
            .widthIn(max = MessageBubbleMetrics.maxBubbleWidth())
            .combinedClickable(
                onLongClick = onLongPress,
                onDoubleClick = onDoubleClick,
                onClick = onClick
            )
    ) {
        Box(modifier = Modifier.padding(8.dp)) {
            // End alignment pushes the time row to the trailing edge; the quote row and the
            // message text opt out with align(Start).
            Column(
                modifier = Modifier.widthIn(min = 100.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The quote row has its own clickable, so taps on it reach onReplyClick rather
                // than the bubble's onClick. Rows with a thumbnail use the larger minTouchTarget
                // minimum height.
                Row(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .clip(RoundedCornerShape(LayoutDimens.topPadding.dp))
                        .background(quoteBlockBg)
                        .clickable(onClick = onReplyClick)
                        .heightIn(min = if (hasMedia) LayoutDimens.minTouchTarget.dp else LayoutDimens.minHeight.dp)
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Thin accent bar along the quote's leading edge.
                    Box(
                        modifier = Modifier
                            .width(LayoutDimens.spacing.dp)
                            .fillMaxHeight()
                            .background(quoteBlockBar)
                    )

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                horizontal = LayoutDimens.bottomPadding.dp - 2.dp,
                                vertical = LayoutDimens.startPadding.dp - 2.dp
                            )
                    ) {
                        // isFromSelf is passed as suppressSecondaryBadges, so own bubbles request
                        // the reduced badge set.
                        ReplySenderName(
                            preview = resolvedReplyPreview,
                            textColor = senderNameColor,
                            suppressSecondaryBadges = isFromSelf
                        )
                        Row(
                            modifier = Modifier.padding(top = 2.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (hasMedia) {
                                // A VIDEO preview gets the video icon; every other media type,
                                // including null, gets the photo stack icon.
                                Icon(
                                    painter = painterResource(
                                        id = if (resolvedReplyPreview.mediaType == MediaType2.VIDEO) {
                                            R.drawable.ic_video
                                        } else {
                                            R.drawable.ic_photo_stack
                                        }
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = mediaIconTint
                                )
                            }
                            // The label is kept to one ellipsized line, so long quoted text never
                            // grows the quote row.
                            Text(
                                text = resolvedReplyPreview.previewLabel.resolveLabel(),
                                color = mediaTextColor,
                                style = AppTypography.currentTypography().bodySmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }

                    // The thumbnail sits at the trailing edge. Only its right corners are rounded,
                    // because its left edge meets the text column.
                    resolvedReplyPreview.mediaUrl?.let { media ->
                        val mediaShape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 8.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 0.dp
                        )
                        Box(
                            modifier = Modifier
                                .size(LayoutDimens.maxHeight.dp)
                                .clip(mediaShape)
                        ) {
                            // size(96) makes Coil decode at 96 pixels instead of the full image,
                            // which is enough for the small square; crossfade softens the swap
                            // from empty to loaded.
                            val imageRequest = ImageRequest.Builder(context)
                                .data(media)
                                .crossfade(true)
                                .size(96)
                                .build()
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = stringResource(R.string.messaging_media),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )

                            // Video thumbnails get a 30% black scrim with a centered play icon
                            // over the cropped frame.
                            if (resolvedReplyPreview.mediaType == MediaType2.VIDEO) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .background(Color.Black.copy(alpha = 0.3f)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_play_alt),
                                        contentDescription = stringResource(R.string.messaging_video),
                                        modifier = Modifier.size(16.dp),
                                        tint = Color.White
                                    )
                                }
                            }
                        }
                    }
                }

                // Null or blank text is skipped entirely, so the bubble shows only the quote and
                // the time row.
                if (!messageText.isNullOrBlank()) {
                    // The top gap is taken from the raw inputs, not from resolvedReplyPreview. A
                    // quote built from two nulls therefore sits flush against the text.
                    val hasReplyBlock = replyTo != null || replyPreview != null
                    val textModifier = Modifier
                        .align(Alignment.Start)
                        .padding(
                            start = 4.dp,
                            top = if (hasReplyBlock) 8.dp else 0.dp,
                            end = 4.dp
                        )
                    // The linkified path is used only when the parser's token pattern finds a
                    // match. Other text is drawn as plain Text, with no annotated string to build.
                    if (RichTextParser.tokenPattern.containsMatchIn(messageText)) {
                        // Links are white on own bubbles and use the primary color otherwise. In
                        // the call below, a null onUrlClick makes the text's long press fall back
                        // to onLongPress, the same action as the bubble.
                        val linkColor = if (isFromSelf) Color.White else MaterialTheme.colorScheme.primary
                        // Keyed on the text and both colors, so the annotated string is rebuilt
                        // only when one of them changes, for example when a theme switch alters
                        // the primary color.
                        val linkifiedText = remember(messageText, primaryText, linkColor) {
                            RichTextParser.buildLinkifiedText(
                                input = messageText,
                                linkColor = linkColor,
                                textColor = primaryText
                            )
                        }
                        // onTextLongClick carries the link taps and onUrlClick the long press.
                        ClickableRichText(
                            linkifiedText,
                            AppTypography.currentTypography().bodyMedium,
                            onUrlClick = onTextLongClick,
                            onMentionClick = onMentionClick,
                            onHashtagClick = onHashtagClick,
                            onClick = onClick,
                            onLongClick = onUrlClick ?: onLongPress,
                            onDoubleClick = onDoubleClick,
                            modifier = textModifier
                        )
                    } else {
                        // Plain Text has no click handling of its own, so taps and long presses on
                        // it fall through to the bubble's combinedClickable.
                        Text(
                            text = messageText,
                            modifier = textModifier,
                            color = primaryText,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(
                        top = 4.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The edited label is appended after one space only when isRead is true;
                    // otherwise the formatted time stands alone.
                    val editedSuffix = if (isRead) {
                        " " + stringResource(R.string.messaging_edited)
                    } else {
                        ""
                    }
                    // The raw timestamp string goes through FeedDateFormatter.formatTimeOfDay each
                    // composition; it is not remembered.
                    Text(
                        text = FeedDateFormatter.formatTimeOfDay(timestamp) + editedSuffix,
                        color = timestampColor,
                        style = AppTypography.currentTypography().labelSmall
                    )

                    // The status indicator appears only on own bubbles whose status is non-null,
                    // and it is always drawn highlighted.
                    if (isFromSelf && status != null) {
                        MessageStatusIndicator(
                            status = status,
                            highlighted = true
                        )
                    }
                }
            }
        }
    }
}

// Helper functions for ReplyToMessage
fun findAttachmentMetadata(message: ReplyToMessage?): JsonObject? {
    // Returns the first entry of the metadata's "files" array, or of "media" when "files" is
    // absent. A null message or metadata, or an empty array, gives null. The key is chosen before
    // the cast, so a "files" value that is not an array returns null without trying "media". The
    // first element must be a JSON object, because kotlinx jsonObject throws otherwise.
    val metadata = message?.metadata ?: return null
    val files = (metadata["files"] ?: metadata["media"]) as? JsonArray ?: return null
    return files.firstOrNull()?.jsonObject
}

/**
 * Labels follow a fixed order: sticker message type, then attachment type, then message type, then
 * content. For example, an IMAGE message with no metadata and content "hi" yields PhotoType,
 * because the message type is checked before the text.
 */
fun resolveMessageKind(message: ReplyToMessage?): PreviewLabel {
    val rawText = message?.content?.trim().orEmpty()

    // Only the first attachment's "type" is read, and it is matched after lowercasing.
    val rawType = findAttachmentMetadata(message)
        ?.get("type")
        ?.jsonPrimitive
        ?.contentOrNull

    // Stickers are recognised from the message type before the attachment type
    if (message?.messageType == MessageType.STICKER) {
        return StickerType
    }

    // Extensions and generic names share labels; for example, "MP3" lowercases to "mp3" and gives
    // VoiceType. Missing or unlisted types become null and fall through to the message type.
    val fromType = when (rawType?.lowercase()) {
        "jpg", "jpeg", "png", "webp", "image", "photo" -> PhotoType
        "gif" -> GifType
        "mp4", "mov", "webm", "video" -> VideoType
        "aac", "m4a", "mp3", "ogg", "wav", "opus", "audio", "voice" -> VoiceType
        "doc", "pdf", "ppt", "rar", "txt", "xls", "zip", "docx", "file", "pptx", "xlsx", "document" -> FileType
        else -> null
    }
    // An attachment type outranks the message type. An IMAGE message whose attachment says "mp4" is
    // reported as video.
    if (fromType != null) return fromType

    // Fall back to the message type
    when (message?.messageType) {
        // Reached only when the attachment type is missing or unlisted.
        MessageType.IMAGE -> return PhotoType
        MessageType.VIDEO -> return VideoType
        MessageType.GIF -> return GifType
        MessageType.STICKER -> return StickerType
        MessageType.AUDIO -> return VoiceType
        MessageType.FILE -> return FileType
        else -> { /* continue */ }
    }

    // From here on, the label depends only on the trimmed content.
    return when {
        rawText.isBlank() -> EmptyType
        // This prefix is tested before the URL check, so such content is labelled EncryptedType
        // without further inspection.
        rawText.startsWith("gAAAA") -> EncryptedType
        else -> {
            val normalized = rawText.trim()
            val isUrl = normalized.startsWith("http://") || normalized.startsWith("https://") || normalized.startsWith("content://")
            if (isUrl) {
                val lower = normalized.lowercase()
                // Only the suffix counts. A URL ending in ".MOV" lowercases to ".mov" and gives
                // VideoType. A URL with a query string after the extension, or with no extension,
                // falls to PhotoType.
                when {
                    lower.endsWith(".gif") -> GifType
                    lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".webm") -> VideoType
                    lower.endsWith(".mp3") || lower.endsWith(".m4a") || lower.endsWith(".wav") || lower.endsWith(".aac") || lower.endsWith(".opus") || lower.endsWith(".ogg") -> VoiceType
                    lower.endsWith(".pdf") || lower.endsWith(".doc") || lower.endsWith(".docx") || lower.endsWith(".xls") || lower.endsWith(".xlsx") || lower.endsWith(".ppt") || lower.endsWith(".pptx") || lower.endsWith(".txt") || lower.endsWith(".zip") || lower.endsWith(".rar") -> FileType
                    else -> PhotoType
                }
            } else {
                // The content was already trimmed, so TextType carries the text without
                // surrounding whitespace.
                TextType(rawText)
            }
        }
    }
}

/**
 * Returns the first non-blank value among full name, username and senderName. For example, a full
 * name of "  " and a username of "u1" gives "u1". The result is null when the message is null or
 * all three are null or blank.
 */
fun getSenderDisplayName(message: ReplyToMessage?): String? {
    return message?.senderFullName?.takeIf { it.isNotBlank() }
        ?: message?.senderUsername?.takeIf { it.isNotBlank() }
        ?: message?.senderName?.takeIf { it.isNotBlank() }
}
