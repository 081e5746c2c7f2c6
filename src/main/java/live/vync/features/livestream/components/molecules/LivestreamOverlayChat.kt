/*
 * Renders a livestream chat overlay: a clipped column of recent messages, capped at 70% of the
 * width, sits above an input row. In scrolling mode, two effects share the isPinned state. One
 * watches the scroll position to decide whether the view sits near the bottom. The other reacts to
 * a new last message id and scrolls down only while pinned. A gradient drawn with DstIn on an
 * offscreen layer fades older messages toward the top, and each message passes through a
 * long-press wrapper into a styled bubble.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.components.decor.ChatBubbleStyle
import live.vync.core.media.components.addSpacerHeightEnd
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.cylara.components.molecules.RoomChatLongPress
import live.vync.features.livestream.models.LivestreamMessage
import livestream.mappers.toRoomChatTarget
import modifiers.roundedBackground

val ChatItemMinHeight = 36.dp

/**
 * Chat overlay with a messages area on top and an input/footer row below.
 *
 * - [autoScroll] = false (default): stacked layout, shows the last 4 messages.
 * - [autoScroll] = true: newest anchored at the bottom, up to the last 50 messages, older ones
 *   scroll up under a top-to-bottom fade. Scrolls to bottom on new messages while pinned there.
 *
 * Tapping the messages area invokes [onClick].
 * [footer] is rendered to the right of the input row.
 * When [onPillClick] is provided the area shows a clickable pill instead of the text input row.
 */
@Composable
fun LivestreamOverlayChat(
    messages: List<LivestreamMessage>,
    onClick: () -> Unit,
    onSend: (String) -> Unit,
    modifier: Modifier = Modifier,
    footer: (@Composable () -> Unit)? = null,
    onPillClick: (() -> Unit)? = null,
    autoScroll: Boolean = false,
    chatMessageMapper: ChatMessageMapper? = null,
) {
    // takeLast returns the whole list when it holds fewer items than the limit, so an empty list
    // stays empty; that also suppresses the spacer below the messages.
    val visibleMessages = if (autoScroll) messages.takeLast(50) else messages.takeLast(4)
    val scrollState = rememberScrollState()

    // Auto-scroll to bottom on new messages (only in fade/chat mode)
    val isPinned = remember { mutableStateOf(true) }
    // Keyed on autoScroll, so toggling the mode restarts collection. The flow emits whenever the
    // offset or the maximum changes. Pinned means within 32 px of the bottom: with a maximum of
    // 500, an offset of 470 leaves 30 and stays pinned, while an offset of 460 leaves 40 and
    // unpins.
    LaunchedEffect(scrollState, autoScroll) {
        if (!autoScroll) return@LaunchedEffect
        snapshotFlow { scrollState.value to scrollState.maxValue }
            .collect { (v, m) -> isPinned.value = (m - v) <= 32 }
    }
    // Keyed on the last message's id, so it reruns only when a different message becomes newest,
    // not when older ones drop off the 50-item window.
    LaunchedEffect(visibleMessages.lastOrNull()?.id, autoScroll) {
        if (!autoScroll) return@LaunchedEffect
        if (!isPinned.value) return@LaunchedEffect
        // Waits one frame so the new message is laid out and maxValue includes its height;
        // scrolling earlier would stop at the previous bottom.
        withFrameNanos { }
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // Remembered across recompositions and passed with a null indication, so tapping the messages
    // area shows no ripple.
    val source = remember { MutableInteractionSource() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight with fill = false lets the messages area shrink to its content but never take
        // space the input row needs.
        Column(
            modifier = Modifier
                .weight(1f, false)
                .clipToBounds()
                .graphicsLayer {
                    // Offscreen compositing makes the DstIn mask blend only with this layer's own
                    // pixels; otherwise it would also erase whatever is drawn behind the overlay.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .drawWithContent {
                    // Content is drawn first so the mask drawn afterwards can scale the alpha
                    // already on the layer.
                    drawContent()
                    // Fade-to-black mask for "latest chats" mode: top-to-bottom
                    if (autoScroll) {
                        // DstIn scales the drawn content's alpha by the gradient's alpha at each
                        // row. A row at 60% of the height keeps 60% opacity, and the top edge
                        // keeps none.
                        drawRect(
                            brush = Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0.0f to Color.Transparent,
                                    0.1f to Color.Black.copy(alpha = 0.02f),
                                    0.25f to Color.Black.copy(alpha = 0.08f),
                                    0.4f to Color.Black.copy(alpha = 0.25f),
                                    0.6f to Color.Black.copy(alpha = 0.6f),
                                    1.0f to Color.Black.copy(alpha = 0.95f)
                                )
                            ),
                            blendMode = BlendMode.DstIn
                        )
                    }
                }
                .fillMaxWidth(0.7f)
                .animateContentSize()
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onClick
                )
                .then(if (autoScroll) Modifier.verticalScroll(scrollState) else Modifier),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.Start
        ) {
            // key(msg.id) ties each bubble's composition state to its message, so sliding the
            // window does not shift state onto the wrong bubble.
            visibleMessages.forEach { msg ->
                key(msg.id) {
                    RoomChatLongPress(
                        message = chatMessageMapper,
                        target = msg.toRoomChatTarget(),
                        onClick = onClick,
                    ) { messageModifier ->
                        OverlayChatBubble(
                            msg,
                            modifier = messageModifier,
                        )
                    }
                }
            }
        }

        // The 10-unit gap separates messages from the input only when there are messages to
        // separate.
        if (visibleMessages.isNotEmpty()) {
            addSpacerHeightEnd(10, Modifier)
        }

        // Input row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (onPillClick != null) {
                // A non-null onPillClick replaces the text field with a button filling the same
                // weighted slot, so onSend is not wired in this branch.
                LiveChatInputButton("", onPillClick, Modifier.weight(1f))
            } else {
                LivestreamChatInputRow(
                    onSend = onSend,
                    modifier = Modifier.weight(1f),
                    placeholder = stringResource(R.string.livestream_overlay_chat_placeholder),
                    true
                )
            }
            // The footer comes after the weighted input, so it keeps its natural width and the
            // input takes the rest.
            footer?.invoke()
        }
    }
}

/**
 * Wraps a message in a filled, semi-transparent black bubble with rounded corners. System messages
 * get a null style tier, so gifter badge styling applies only to user messages.
 */
@Composable
fun OverlayChatBubble(message: LivestreamMessage, modifier: Modifier = Modifier) {
    ChatBubbleStyle(
        styleTier = if (message.isSystemMessage) null else message.gifterBadgeTier,
        chatBubblesAlwaysNone = message.gifterStyleOff,
        filledVariant = true,
        modifier = modifier,
        horizontalContentPadding = Color.Black.copy(alpha = 0.5f),
        selected = true,
        outerModifier = roundedBackground(12, Modifier, Color.Black.copy(alpha = 0.45f)),
        content = OverlayChatBubbleContent(message),
    )
}
