/*
 * Places one text overlay over a container by turning its fractional x and y into pixel offsets,
 * and lets the user tap it, drag it, pinch to scale it and twist to rotate it. Gesture state is
 * held locally and reported back through callbacks, with position given as fractions of the
 * container again. A time-driven animation track adds scale, translation, opacity and a typewriter
 * reveal on top of the user's transform. When showDelete is set, a border and a delete badge are
 * drawn around the measured text box.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import live.vync.features.editor.models.TextOverlay

@Composable
fun DraggableText(
    overlay: TextOverlay,
    showDelete: Boolean,
    containerWidth: Float,
    containerHeight: Float,
    onPositionChange: (x: Float, y: Float) -> Unit,
    onDragStart: (Float) -> Unit,
    onDrag: (Float) -> Unit,
    onTap: () -> Unit,
    onDelete: () -> Unit = {},
    onPress: () -> Unit = {},
    onRelease: () -> Unit = {},
    timeMs: Long = 0L,
    trackEndMs: Long = Long.MAX_VALUE,
    modifier: Modifier = Modifier
) {
    // The offsets reset when the overlay id or the container size changes. For example, x = 0.5
    // with width 1080 starts at 540. A zero size gives 0 until layout supplies a real size.
    var offsetX by remember(overlay.id, containerWidth) { mutableFloatStateOf(if (containerWidth > 0) overlay.x * containerWidth else 0f) }
    var offsetY by remember(overlay.id, containerHeight) { mutableFloatStateOf(if (containerHeight > 0) overlay.y * containerHeight else 0f) }
    // Scale and rotation are keyed only on the id, so later outside changes to overlay.scale or
    // overlay.rotation are not picked up while the id stays the same.
    var scale by remember(overlay.id) { mutableFloatStateOf(overlay.scale) }
    var rotation by remember(overlay.id) { mutableFloatStateOf(overlay.rotation) }
    // This holds the unscaled size measured by the inner box. It starts at zero, so the first
    // frame positions the box's corner, not its centre, at the stored point.
    var textSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current

    // The tracks are rebuilt only when the animation or the end time changes. The transform and
    // reveal below are sampled at timeMs on every recomposition.
    val animTracks = remember(overlay.resolvedOverlayAnimation, trackEndMs) {
        overlay.resolvedOverlayAnimation?.getTracks(trackEndMs)
    }
    val animTransform = animTracks?.transformAt(timeMs)
    // With no animation, 1 means the full text is shown.
    val typewriterProgress = animTracks?.typewriterProgress(timeMs) ?: 1f

    Box(
        modifier = modifier
            // Position the text centered on its stored point
            .offset {
                // textSize is the unscaled measured size and scaling is about the layout centre, so
                // half the unscaled size centres the visual box. For example, width 200 at any scale
                // around 540 gives 540 − 100 = 440.
                IntOffset(
                    (offsetX - textSize.width / 2f).roundToInt(),
                    (offsetY - textSize.height / 2f).roundToInt()
                )
            }
            .scale(scale)
            .rotate(rotation)
            .graphicsLayer {
                // With no transform, the layer keeps its default values. Otherwise its scale
                // multiplies the user's scale set above.
                animTransform?.let { t ->
                    scaleX = t.scaleMul
                    scaleY = t.scaleMul
                    translationX = t.dx
                    translationY = t.dy
                    alpha = t.opacityMul
                }
            }
            .pointerInput(Unit) {
                detectTapGestures(onTap = { onTap() })
            }
            .pointerInput(Unit) {
                // In this separate detector, onPress and onRelease both run as soon as a press
                // begins.
                detectTapGestures(onPress = { onPress(); onRelease() })
            }
            .pointerInput(overlay.id, containerWidth, containerHeight) {
                // This is keyed on the container size so the division below uses the current
                // dimensions. Each gesture event calls onPress, then passes the running scale to
                // onDragStart and the running rotation to onDrag.
                detectTransformGestures { _, pan, zoom, rotationChange ->
                    onPress()
                    // Zoom is relative to the previous event, so it multiplies. For example, scale
                    // 1.0 with zoom 1.2 gives 1.2.
                    scale *= zoom
                    rotation += rotationChange
                    offsetX += pan.x
                    offsetY += pan.y
                    onDragStart(scale)
                    onDrag(rotation)
                    // This reports the position as a fraction of the container, for example 540 /
                    // 1080 = 0.5. It is skipped while a size is zero, so there is no division by
                    // zero.
                    if (containerWidth > 0 && containerHeight > 0) {
                        onPositionChange(offsetX / containerWidth, offsetY / containerHeight)
                    }
                }
            }
    ) {
        Box(
            modifier = Modifier
                .onSizeChanged { textSize = it }
        ) {
            AnimatedTextView(
                text = overlay.text,
                color = overlay.color,
                fontSize = with(density) { (containerWidth / 15).toSp().value },
                style = overlay.style,
                revealFraction = typewriterProgress,
                fontFamily = overlay.fontFamily,
                outlineColor = overlay.strokeColor,
                outlineWidth = overlay.strokeWidth,
                shadowColor = overlay.shadowColor,
                shadowBlur = overlay.shadowRadius,
                glowColor = overlay.backgroundColor,
                glowAlpha = overlay.backgroundAlpha,
                glowRadius = overlay.cornerRadius,
                modifier = Modifier.padding(4.dp)
            )

            if (showDelete) {
                // The border fills the inner box, which is the text plus its 4 dp padding.
                Box(modifier = Modifier.matchParentSize().border(2.dp, Color.White.copy(alpha = 0.8f), RoundedCornerShape(4.dp)))
                // The badge is shifted 12 dp right and up, half of its 24 dp size, so it sits
                // centred on the top-right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(12.dp, (-12).dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .clickable { onDelete() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.Close, "Delete", Modifier.size(16.dp), tint = Color.White)
                }
            }
        }
    }
}
