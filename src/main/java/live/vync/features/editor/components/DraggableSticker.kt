/*
 * Draws one sticker image over a canvas and lets the user drag, pinch-scale and rotate it. Local
 * position, scale and rotation state is seeded from the overlay model and sent back through the
 * callbacks on every transform frame. A playback animation, sampled at currentTime, is layered on
 * top of the user's transform. Three pointer handlers run side by side, for tap, press/release and
 * transform. When selected, the sticker gets a border and a delete button.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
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
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.BitmapFactoryDecoder
import coil.request.ImageRequest
import live.vync.features.editor.models.StickerOverlay

// Draggable, pinch-zoomable, rotatable sticker overlay with optional
// time-based animation.
@Composable
fun DraggableSticker(
    overlay: StickerOverlay,
    selected: Boolean,
    canvasWidth: Float,
    canvasHeight: Float,
    onDrag: (Float, Float) -> Unit,
    onScale: (Float) -> Unit,
    onRotate: (Float) -> Unit,
    onTap: () -> Unit,
    onDelete: () -> Unit = {},
    onPress: () -> Unit = {},
    onRelease: () -> Unit = {},
    // Playback-time animation.
    currentTime: Long = 0L,
    endTime: Long = Long.MAX_VALUE,
    modifier: Modifier = Modifier,
) {
    // overlay.x and overlay.y are fractions of the canvas, so x = 0.5 on a 1080px-wide canvas
    // gives posX = 540. The state is re-seeded when the id or the canvas size changes, so a
    // resized canvas takes its pixel position from the model again.
    var posX by remember(overlay.id, canvasWidth) { mutableFloatStateOf(overlay.x * canvasWidth) }
    var posY by remember(overlay.id, canvasHeight) { mutableFloatStateOf(overlay.y * canvasHeight) }
    // Scale and rotation are keyed only on the id, so they are re-seeded from the model only when
    // a different overlay is shown.
    var scaleVal by remember(overlay.id) { mutableFloatStateOf(overlay.scale) }
    var rotationVal by remember(overlay.id) { mutableFloatStateOf(overlay.rotation) }
    // Measured sticker size, used to center the sticker on its position.
    var stickerSize by remember { mutableStateOf(IntSize.Zero) }
    // Tracks are rebuilt only when the animation or endTime changes, while transformAt samples
    // them again at each recomposition. With no animation the result is null and the layer below
    // keeps its defaults.
    val animTransform = remember(overlay.overlayAnimation, endTime) {
        overlay.overlayAnimation?.getTracks(endTime)
    }?.transformAt(currentTime)
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .onSizeChanged { stickerSize = it }
            .offset {
                // Shifts by half the unscaled size so that posX/posY mark the sticker's center,
                // since scaling is about the layout center. A 270px sticker shifts by 135px on
                // each axis at any scale.
                IntOffset(
                    (posX - (stickerSize.width / 2f)).toInt(),
                    (posY - (stickerSize.height / 2f)).toInt()
                )
            }
            .scale(scaleVal)
            .rotate(rotationVal)
            .graphicsLayer {
                // This layer is separate from the scale and rotate layers above, so its scaleX,
                // translation and rotation start at 1 or 0. The animation therefore multiplies and
                // adds on top of the user's transform. Alpha is assigned rather than multiplied,
                // so opacityMul becomes this layer's opacity.
                animTransform?.let { a ->
                    alpha = a.opacityMul
                    scaleX *= a.scaleMul
                    scaleY *= a.scaleMul
                    translationX += a.dx
                    translationY += a.dy
                    rotationZ += a.rotationDeg
                }
            }
            .pointerInput(Unit) { detectTapGestures { onTap() } }
            // Reports press and release of the sticker.
            .pointerInput(Unit) {
                // requireUnconsumed = false lets the press fire even when the tap detector has
                // already consumed the down event. onRelease runs on both up and cancellation, so
                // each press gets a matching release.
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    onPress()
                    waitForUpOrCancellation()
                    onRelease()
                }
            }
            .pointerInput(overlay.id, canvasWidth, canvasHeight) {
                // onPress is also sent on every transform frame. Position is clamped so the center
                // stays inside the canvas, and scale is clamped to 0.25 to 5, so 4.5 × 1.2 = 5.4
                // becomes 5. Rotation is not bounded and can accumulate past 360. onDrag receives
                // pixel coordinates rather than fractions. The canvas sizes are keys so the clamp
                // bounds refresh when the canvas changes.
                detectTransformGestures(
                    onGesture = { _, pan, zoom, rotate ->
                        onPress()
                        scaleVal = (scaleVal * zoom).coerceIn(0.25f, 5f)
                        rotationVal += rotate
                        posX = (posX + pan.x).coerceIn(0f, canvasWidth)
                        posY = (posY + pan.y).coerceIn(0f, canvasHeight)
                        onDrag(posX, posY)
                        onScale(scaleVal)
                        onRotate(rotationVal)
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The sticker is a square a quarter of the canvas width wide, so a 1080px canvas gives
            // 270px, which the offset block halves to center it.
            val stickerSizeDp = with(density) { (canvasWidth / 4).toDp() }
            val stickerContext = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(stickerContext)
                    .data(overlay.mediaUrl)
                    .decoderFactory(BitmapFactoryDecoder.Factory())
                    .crossfade(true)
                    .build(),
                contentDescription = "Sticker",
                modifier = Modifier
                    .size(stickerSizeDp)
                    .then(
                        if (selected) Modifier.border(
                            2.dp, Color.White.copy(alpha = 0.8f),
                            RoundedCornerShape(4.dp)
                        ) else Modifier
                    ),
                contentScale = ContentScale.Fit
            )

            if (selected) {
                // The button is pushed 8dp right and 8dp up from the top-end corner, so it
                // straddles the sticker's corner. Only this clickable handles deletion.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 8.dp, y = (-8).dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .clickable { onDelete() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Delete",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
