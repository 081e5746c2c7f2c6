/*
 * Draws the animated three-dot typing indicator and a row that places it inside an incoming
 * message bubble, with an optional avatar in front. TypingIndicator composes nothing when hidden.
 * Otherwise one infinite transition drives three alpha animations whose start times are staggered,
 * so the dots pulse one after another. TypingIndicatorRow replaces the accessibility semantics of
 * its whole subtree with one description taken from a string resource. As a result, screen readers
 * announce a single label rather than the avatar and dots.
 */
@file:JvmName("TypingIndicatorKt")

package live.vync.features.messaging.components.atoms

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.rememberInfiniteTransition
import app.chat.model.BubbleAlignment
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

@Composable
fun TypingIndicator(
    visible: Boolean,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    // Returning early also drops the remembered transition. After visible goes from false back to
    // true, the animation starts again from its initial values.
    if (!visible) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // All three dots share one transition, so they run on the same clock and stay in phase
        // with each other.
        val transition = rememberInfiniteTransition(label = "typing")
        // Dot i is delayed by i*200ms: dot 0 starts at 0ms, dot 1 at 200ms and dot 2 at 400ms.
        // Each fades between 0.35 and 1 over 600ms and then reverses.
        repeat(3) { i ->
            val alpha by transition.animateFloat(
                initialValue = 0.35f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 600, delayMillis = i * 200),
                    repeatMode = RepeatMode.Reverse
                ),
                label = ComposeHelpers.concatIntString(i, "typing_alpha_")
            )
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = alpha))
            )
        }
    }
}

@Composable
fun TypingIndicatorRow(
    showAvatar: Boolean,
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    val typingDescription = stringResource(R.string.messaging_typing_indicator_a11y)
    // The lambda is remembered per description string, so the same instance is reused across
    // recompositions until the text changes.
    val semanticLabel: SemanticsPropertyReceiver.() -> Unit = remember(typingDescription) {
        { contentDescription = typingDescription }
    }

    // clearAndSetSemantics discards the semantics of the avatar, bubble and dots, leaving only
    // typingDescription for the whole row.
    Row(
        modifier = modifier
            .padding(
                horizontal = ActionDimens.iconPadding.dp,
                vertical = ActionDimens.dotSizeSmall.dp
            )
            .clearAndSetSemantics(semanticLabel),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        if (showAvatar) {
            // A null subtitle is passed as an empty string.
            MessageAvatar(
                title,
                subtitle.orEmpty(),
                ActionDimens.buttonWidth.toInt()
            )
            Spacer(Modifier.width(ActionDimens.buttonSpacing.dp))
        }

        // The bubble is styled as a received message with a single-bubble tail and a 55%-alpha
        // outline border.
        MessageBubbleContainer(
            isOutgoing = false,
            tail = BubbleAlignment.SINGLE,
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            borderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)
        ) {
            // The row always shows the dots; callers hide typing by not composing this row at all.
            TypingIndicator(visible = true)
        }
    }
}
