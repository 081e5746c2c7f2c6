/*
 * Renders the caption area of a media message and the bubble that groups media with its caption.
 * The caption block shows an optional link preview card, then the caption, then the time and
 * status footer. It uses a rich-text renderer for tappable links, mentions and hashtags, and plain
 * text otherwise. The stack composable wraps two slots in a colored bubble, places one above the
 * other and forces the lower slot to the upper slot's width. When the first slot is null, the
 * second is drawn alone with no bubble.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.dp

import app.chat.model.BubbleAlignment

import colors.accentColor

import palette.incomingBubbleColor

import live.vync.core.theme.currentTypography
import live.vync.core.utils.ClickableRichText
import live.vync.core.utils.RichTextParser
import live.vync.features.cylara.components.molecules.getBodyMediumTextStyle
import live.vync.features.cylara.components.molecules.getOnSurfaceColor
import live.vync.features.messaging.components.atoms.LinkPreviewCard
import live.vync.features.messaging.components.atoms.MessageBubbleContainer
import live.vync.features.messaging.components.atoms.MessageBubbleFooter
import live.vync.features.messaging.components.atoms.extractUrl
import live.social.features.messaging.models.MessageStatus

/**
 * All gestures are passed in as callbacks, so this block holds no state beyond values remembered
 * per caption.
 */
@Composable
fun MediaCaptionBlock(
    caption: String, isFromSelf: Boolean, time: String, isEdited: Boolean,
    status: MessageStatus?, onTap: () -> Unit, onLongTap: () -> Unit,
    onTextTap: () -> Unit, onDoubleTap: () -> Unit, onUrlTap: (String) -> Unit,
    onMentionTap: (String) -> Unit, onHashtagTap: (String) -> Unit
) {
    // Outgoing captions draw text and links in white on the accent bubble. The URL for the preview
    // is extracted again only when the caption changes.
    val tc = if (isFromSelf) Color.White else MaterialTheme.getOnSurfaceColor(); val lc = if (isFromSelf) Color.White else MaterialTheme.accentColor(); val lu = remember(caption) { extractUrl(caption) }
    // Links, mentions and hashtags need the clickable rich text renderer
    val ht = remember(caption) { val trimmed = caption.trim(); trimmed.contains("http://") || trimmed.contains("https://") || trimmed.contains('@') || trimmed.contains('#') }
    // The whole padded column answers tap, double tap and long press, so gestures outside the text
    // still reach the callbacks.
    Column(modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onTap, onDoubleClick = onDoubleTap, onLongClick = onLongTap).padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 7.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The card appears only when a URL was found. Its callback is remembered per onUrlTap
        // instance, so the card keeps the same lambda across recompositions.
        lu?.let { LinkPreviewCard(it, isFromSelf, remember(onUrlTap) { { link: String -> onUrlTap(link) } }, Modifier.padding(bottom = 8.dp)) }
        // The linkified text is rebuilt only when the caption or either color changes. A plain tap
        // on this text goes to onTextTap rather than onTap.
        if (ht) { val lt = remember(tc, caption, lc) { RichTextParser.buildLinkifiedText(caption, lc, tc) }; ClickableRichText(lt, currentTypography().bodyMedium, onUrlTap, onMentionTap, onHashtagTap, onClick = onTextTap, onLongClick = onLongTap, onDoubleClick = onDoubleTap) }
        else Text(text = caption, style = getBodyMediumTextStyle(), color = tc)
        // The footer never shows a sender name or a retry action here.
        MessageBubbleFooter(time = time, isEdited = isEdited, status = status, isOutgoing = isFromSelf, senderName = null, onRetry = null)
    }
}

internal val MediaMaxWidth = 180.dp

@Composable
fun MediaCaptionStack(firstContent: (@Composable () -> Unit)?, isFromSelf: Boolean, alignment: BubbleAlignment, secondContent: @Composable () -> Unit) {
    // With no first content, nothing is stacked, so the second content is emitted directly without
    // the bubble container.
    if (firstContent == null) { secondContent(); return }
    // Outgoing bubbles use the accent fill and no border. Incoming bubbles get an outline at 55%
    // alpha.
    MessageBubbleContainer(isOutgoing = isFromSelf, tail = alignment, containerColor = (if (isFromSelf) MaterialTheme.accentColor() else MaterialTheme.incomingBubbleColor()), borderColor = if (isFromSelf) null else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)) {
        // Stacks the second content on top and lays the first content below it at the same width
        Layout(contents = listOf(secondContent, firstContent), measurePolicy = remember {
            // The two lists follow the order of contents, so the top is secondContent and the
            // bottom is firstContent.
            MultiContentMeasurePolicy { (topMeasurables, bottomMeasurables), constraints ->
                val topPlaceables = topMeasurables.map { it.measure(constraints) }
                // The width comes from the widest top child: children 160 px and 120 px wide give
                // 160. With no top children, the minimum width is used.
                val width = topPlaceables.maxOfOrNull { it.width } ?: constraints.minWidth
                // Each bottom child gets an exact width, so a caption below a 160 px image is
                // measured at exactly 160 px.
                val bottomPlaceables = bottomMeasurables.map { it.measure(constraints.copy(minWidth = width, maxWidth = width)) }
                // A 200 px image over a 60 px caption gives a height of 260.
                val height = topPlaceables.sumOf { it.height } + bottomPlaceables.sumOf { it.height }
                // Children are placed in order at x = 0, each starting where the previous one
                // ended.
                layout(width, height) { var y = 0; (topPlaceables + bottomPlaceables).forEach { it.place(0, y); y += it.height } }
            }
        })
    }
}
