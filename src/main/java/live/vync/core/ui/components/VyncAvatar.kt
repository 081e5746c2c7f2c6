package live.vync.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import live.vync.features.rewards.v2.looks.rememberLook
import app.rewards.model.AuraColor
import app.rewards.model.AvatarLook

/**
 * Smallest avatar size at which decorations are drawn.
 */
private val DefaultSize = 28.dp

/**
 * Gradient brush for the frame ring.
 */
private val RingGradient = Brush.linearGradient(
    colors = listOf(
        Color(0xFFF6DD8A),
        ColorTokens.defaultColor,
        Color(0xFFB8860B),
    )
)

/**
 * Avatar image with optional decorations from [look]: a frame when the look has one, and an
 * aura ring in the aura's colour. Decorations are sized from the overall [size], are only
 * drawn at [DefaultSize] or larger, and the image is shrunk so they fit around it.
 */
@Composable
fun VyncAvatar(
    name: String,
    imageUrl: String,
    size: Dp,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    look: AvatarLook? = rememberLook(name),
    content: @Composable (size: Dp) -> Unit = { size ->
        UserAvatar(imageUrl, size, contentDescription = contentDescription)
    },
) {
    // Keyed on look and size, so the geometry is recomputed only when either changes.
    val decoration = remember(look, size) {
        if (look == null) return@remember null

        if (size < DefaultSize) return@remember null

        val hasFrame = look.frame
        // An unknown aura is treated as no aura, so it never adds a ring.
        val aura = AuraColor.findStatus(look.aura).takeIf { it != AuraColor.UNKNOWN }
        if (aura == null && !hasFrame) return@remember null

        // Stroke is 6% of size, clamped to 2..4 dp. At 48 dp it is 2.88 dp, and at 28 dp it is 2
        // dp.
        val stroke = (size * 0.06f).coerceAtLeast(2.dp).coerceAtMost(4.dp)
        // At 48 dp the gap is 2.88 * 0.6 = 1.728 dp.
        val gap = (stroke * 0.6f).coerceAtLeast(1.dp)

        // The frame sits at the outer edge; the aura ring sits just inside it, or at the
        // edge when there is no frame.
        val frameAt = 0.dp.takeIf { hasFrame }
        // An offset of one stroke places the aura flush inside the frame with no gap between them.
        val ringAt =
            (if (frameAt == null) 0.dp else stroke).takeIf { aura != null }

        // The image shrinks by one stroke per ring plus one gap.
        val growth = ((if (frameAt == null) 0 else 1) + (if (ringAt == null) 0 else 1))
        // With both rings at 48 dp: 2.88 * 2 + 1.728 = 7.488 dp per side. The image then gets 48 -
        // 14.976 = 33.024 dp.
        val inset = stroke * growth + gap

        AvatarDecoration(
            stroke = stroke,
            frameAt = frameAt,
            ringAt = ringAt,
            ringColor = aura?.let(ColorTokens::colorFor) ?: Color.Transparent,
            imageInset = inset
        )
    }

    // The container wraps the decoration, not the image — the overall size includes
    // the decoration's growth.
    Box(
        modifier = modifier
            .size(size)
            .testTag("vync_avatar"),
        contentAlignment = Alignment.Center
    ) {
        decoration?.let { d ->
            // The frame is drawn with the gradient, the aura ring with its solid colour.
            d.frameAt?.let { frameAt ->
                Spacer(
                    modifier = Modifier
                        .matchParentSize()
                        .testTag("vync_avatar_frame")
                        .drawBehind { drawRingStroke(RingGradient, frameAt, d.stroke) }
                )
            }
            d.ringAt?.let { ringAt ->
                val ringBrush = SolidColor(d.ringColor)
                Spacer(
                    modifier = Modifier
                        .matchParentSize()
                        .testTag("vync_avatar_ring")
                        .drawBehind { drawRingStroke(ringBrush, ringAt, d.stroke) }
                )
            }
        }

        // The inset applies on both sides, so it is doubled here.
        content(if (decoration == null) size else size - decoration.imageInset * 2)
    }
}

/**
 * Draws a ring whose outer edge sits [ringAt] in from the edge of the drawing area.
 */
private fun DrawScope.drawRingStroke(brush: Brush, ringAt: Dp, strokeWidth: Dp) {
    val stroke = strokeWidth.toPx()
    // A stroke is centred on its radius, so half the width is subtracted to put the outer edge
    // exactly ringAt in from the edge.
    drawCircle(
        brush = brush,
        radius = size.minDimension / 2f - ringAt.toPx() - stroke / 2f,
        style = Stroke(width = stroke)
    )
}
