/*
 * Wraps message content in a horizontal drag that slides it up to a fixed reveal width, shows a
 * reply icon behind it, and calls onReply when the user releases past a trigger distance. Drag
 * deltas update the raw finger offset, shown while dragging, and an animation target that is
 * zeroed on release so the content eases back over 220 ms. Progress toward the trigger sets the
 * icon's size and opacity. isReversed mirrors the gesture leftward, with the icon at the end edge.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.ComposeHelpers
import theme.GestureColors
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun SwipeToReplyContainer(
    isEnabled: Boolean,
    isReversed: Boolean,
    onReply: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val haptics = LocalHapticFeedback.current
    // The content never moves further than this from rest; the reply arms at the smaller trigger
    // distance, leaving slack beyond it.
    val revealWidth = with(density) { 94.dp.toPx() }
    val swipeTriggerDistance = with(density) { 60.dp.toPx() }
    // Offset followed while dragging; offSet is the target the content settles to afterwards.
    val baseOffset = remember { mutableFloatStateOf(0f) }
    val offSet = remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    // Decides whether a reply fires on release; only the drag handler sets it, and every drag stop
    // clears it.
    var isTriggered by remember { mutableStateOf(false) }

    val animatedOffset by animateFloatAsState(
        targetValue = offSet.floatValue,
        animationSpec = tween(220),
        label = "swipe_reply_settle"
    )

    // While a finger is down the raw offset is drawn so the content tracks it without lag;
    // afterwards the tweened value is drawn as it returns to zero.
    val currentOffset = if (isDragging) baseOffset.floatValue else animatedOffset
    val swipeProgress = (abs(currentOffset) / swipeTriggerDistance).coerceIn(0f, 1f)
    // For example, a 30 dp drag gives progress 0.5 and scale 0.91; from 60 dp progress caps at 1,
    // and once armed the icon pops to 1.12.
    val iconScale = if (isTriggered) 1.12f else 0.82f + (0.18f * swipeProgress)
    val iconBackgroundColor = if (isTriggered) {
        GestureColors.armedReplyColor(MaterialTheme)
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    val iconTint = if (isTriggered) {
        Color.White
    } else {
        ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme)
    }

    val draggableState = rememberDraggableState { delta ->
        if (!isEnabled) return@rememberDraggableState
        isDragging = true
        val newOffset = baseOffset.floatValue + delta
        // Clamping keeps the offset on one side of rest: reversed swipes only go negative, others
        // only positive, and neither passes revealWidth.
        val dragDistance = if (isReversed) {
            newOffset.coerceIn(-revealWidth, 0f)
        } else {
            newOffset.coerceIn(0f, revealWidth)
        }

        baseOffset.floatValue = dragDistance
        offSet.floatValue = dragDistance
        val threshold = if (isReversed) -swipeTriggerDistance else swipeTriggerDistance
        val nextTriggered = if (isReversed) dragDistance <= threshold else dragDistance >= threshold
        // Acting only on a change makes the haptic fire once per entry into the armed zone;
        // dragging back under the threshold disarms silently.
        if (nextTriggered != isTriggered) {
            isTriggered = nextTriggered
            if (nextTriggered) {
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The icon stays through the settle animation, fading with progress, and is removed once
        // the offset is exactly zero.
        if (isEnabled && (isDragging || currentOffset != 0f)) {
            val replyStartModifier = Modifier
                .align(if (isReversed) Alignment.CenterEnd else Alignment.CenterStart)
                .padding(
                    start = if (isReversed) 0.dp else 9.dp,
                    end = if (isReversed) 9.dp else 0.dp,
                )
            // When armed, alpha is forced to 1; otherwise it equals swipe progress, so the icon
            // fades in with the drag.
            val replyIconContainerModifier = Modifier
                .size(30.dp)
                .scale(iconScale)
                .alpha(swipeProgress.coerceAtLeast(if (isTriggered) 1f else 0f))
                .background(iconBackgroundColor, CircleShape)

            Box(
                modifier = replyStartModifier,
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = replyIconContainerModifier,
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Reply,
                        contentDescription = "Reply",
                        modifier = Modifier.size(18.dp),
                        tint = iconTint
                    )
                }
            }
        }
        val dragModifier = if (isEnabled) {
            // Starting a drag seeds both offsets from the visible position, so grabbing content
            // mid-settle continues from there instead of jumping.
            Modifier.draggable(
                orientation = Orientation.Horizontal,
                state = draggableState,
                onDragStarted = {
                    isDragging = true
                    baseOffset.floatValue = currentOffset
                    offSet.floatValue = currentOffset
                },
                onDragStopped = {
                    if (isTriggered) {
                        // onReply runs only if the drag ended while armed; every stop then resets
                        // all state, sending the content back to rest.
                        onReply()
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    isDragging = false
                    baseOffset.floatValue = 0f
                    offSet.floatValue = 0f
                    isTriggered = false
                }
            )
        } else {
            Modifier
        }
        // The drag modifier follows the offset, so it attaches to the shifted content.
        val contentModifier = Modifier
            .offset { IntOffset(currentOffset.roundToInt(), 0) }
            .then(dragModifier)
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
