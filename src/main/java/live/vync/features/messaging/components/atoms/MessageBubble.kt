/*
 * Renders one chat message bubble. MessageBubble picks colours by direction, may show a link
 * preview card, then draws either rich clickable text or plain text, and adds a footer when a time
 * is given. MessageBubbleContent wraps any column content in a MessageBubbleContainer with a fill
 * and border that depend on direction, plus padding from BubbleDimens. MessageBubbleFooter runs
 * inside that column and right-aligns the time, edited label, status and retry action.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.model.BubbleAlignment
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.utils.ClickableRichText
import live.vync.core.utils.FeedDateFormatter
import live.vync.core.utils.RichTextParser
import live.social.features.messaging.models.MessageStatus

@Composable
fun MessageBubble(
    text: String,
    isOutgoing: Boolean,
    modifier: Modifier = Modifier,
    showTail: Boolean = false,
    senderName: String? = null,
    time: String? = null,
    status: MessageStatus? = null,
    isEdited: Boolean = false,
    onRetry: (() -> Unit)? = null,
    position: BubbleAlignment? = BubbleAlignment.SINGLE,
    onUrlClick: ((String) -> Unit)? = null,
    onMentionClick: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    onTextClick: (() -> Unit)? = null,
    onTextLongClick: (() -> Unit)? = null,
    onBubbleClick: (() -> Unit)? = null
) {
    // Both this value and the inline-content check are keyed on text alone, so they rerun only
    // when the message changes; a blank message skips extraction and shows no preview.
    val previewUrl = remember(text) {
        if (text.isBlank()) null else extractUrl(text)
    }
    // Rich rendering is only needed when the text may hold links, mentions or hashtags
    val hasInlineContent = remember(text) {
        // These are plain substring tests, so any '@' or '#' takes the rich path, while "see you
        // at 5" has none and renders as plain Text.
        val trimmed = text.trim()
        trimmed.contains("http://") || trimmed.contains("https://") ||
            trimmed.contains('@') || trimmed.contains('#')
    }
    // Outgoing bubbles sit on the primary fill, so their text and links are both white; incoming
    // bubbles use onSurface text and primary links.
    val textColor = if (isOutgoing) Color.White else MaterialTheme.colorScheme.onSurface
    val linkColor = if (isOutgoing) Color.White else MaterialTheme.colorScheme.primary
    // wrapContentWidth lets short messages shrink to fit, while widthIn caps long ones at
    // MessageBubbleMetrics.maxBubbleWidth().
    MessageBubbleContent(
        isOutgoing = isOutgoing,
        showTail = showTail,
        position = position,
        modifier = modifier.wrapContentWidth().widthIn(max = MessageBubbleMetrics.maxBubbleWidth())
    ) {
        // The card sits above the text with 8dp below it, and its taps reach onUrlClick only when
        // a handler is supplied.
        if (previewUrl != null) {
            LinkPreviewCard(
                url = previewUrl,
                isMine = isOutgoing,
                onClick = { url -> onUrlClick?.invoke(url) },
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
        if (hasInlineContent) {
            // Keying on the colours as well as the text rebuilds the annotated string when a theme
            // change alters either colour.
            val annotated = remember(text, textColor, linkColor) {
                RichTextParser.buildLinkifiedText(
                    input = text,
                    linkColor = linkColor,
                    textColor = textColor
                )
            }
            // A tap on the text outside a link, mention or hashtag goes to onTextClick, else to
            // onBubbleClick.
            ClickableRichText(
                text = annotated,
                onUrlClick = onUrlClick,
                onMentionClick = onMentionClick,
                onHashtagClick = onHashtagClick,
                onLongClick = onTextLongClick,
                onClick = onTextClick ?: onBubbleClick,
                style = AppTypography.currentTypography().bodyMedium,
                modifier = Modifier
            )
        } else {
            Text(
                text = text,
                color = textColor,
                overflow = TextOverflow.Clip,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // With no time, no footer is drawn, so the status, edited label and retry action are
        // hidden too.
        if (time != null) {
            MessageBubbleFooter(
                time = time,
                isEdited = isEdited,
                status = status,
                isOutgoing = isOutgoing,
                senderName = senderName,
                onRetry = onRetry
            )
        }
    }
}

@Composable
fun MessageBubbleContent(
    isOutgoing: Boolean,
    showTail: Boolean = false,
    position: BubbleAlignment? = BubbleAlignment.SINGLE,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Outgoing bubbles fill with primary and get no border; incoming ones fill with surfaceVariant
    // and get an outlineVariant border at 55% alpha.
    val bubbleColor = if (isOutgoing) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    // A null position falls back to SINGLE, so callers may pass null for an ungrouped bubble.
    MessageBubbleContainer(
        isOutgoing = isOutgoing,
        tail = position ?: BubbleAlignment.SINGLE,
        containerColor = bubbleColor,
        borderColor = if (isOutgoing) null else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f),
        modifier = modifier.wrapContentWidth()
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = BubbleDimens.horizontalPadding.dp,
                vertical = BubbleDimens.verticalPadding.dp
            )
        ) {
            content()
        }
    }
}

/**
 * Declared on ColumnScope so the Row can call align(Alignment.End), which pins the footer to the
 * bubble's right edge whatever the text width.
 */
@Composable
fun ColumnScope.MessageBubbleFooter(
    time: String,
    isEdited: Boolean,
    status: MessageStatus?,
    isOutgoing: Boolean,
    senderName: String?,
    onRetry: (() -> Unit)?
) {
    val timeColor = if (isOutgoing) Color.White.copy(alpha = 0.75f) else MaterialTheme.colorScheme.onSurfaceVariant
    Row(modifier = Modifier.align(Alignment.End).padding(top = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The localized edited label is appended to the formatted time after one space.
        Text(
            text = FeedDateFormatter.formatTimeOfDay(time) + if (isEdited) " ${stringResource(R.string.messaging_edited)}" else "",
            color = timeColor,
            style = AppTypography.currentTypography().labelSmall
        )
        if (isOutgoing && status != null) {
            Spacer(Modifier.width(4.dp))
            MessageStatusIndicator(status, true)
        }
        // Retry depends only on a FAILED status and a supplied callback, not on direction; for
        // outgoing messages it follows the status indicator.
        if (status == MessageStatus.FAILED && onRetry != null) {
            Spacer(Modifier.width(4.dp))
            Text(
                text = "Retry",
                color = timeColor,
                style = AppTypography.currentTypography().labelSmall,
                modifier = Modifier.clickableNoIndication(onRetry)
            )
        }
    }
}
