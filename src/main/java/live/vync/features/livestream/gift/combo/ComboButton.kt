/*
 * Draws a round combo gift button and drives its animations from three separate coroutines. A
 * frame loop shrinks a red ring as the sender's expiry nears, a collector flashes and shakes the
 * button on each emitted event, and a keyed effect pops the artwork and count sticker and emits
 * particles when the count rises. The animated values are read only inside draw or graphicsLayer
 * blocks, so they redraw without recomposing. Taps arrive both from a custom multi-pointer
 * detector and from the accessibility click action, and both call the latest onClick.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.editor.cinema.rememberReduceMotion
import kotlinx.coroutines.flow.SharedFlow

/**
 * ButtonSize sizes both the ring circle and the particle layer, so the particles stay aligned over
 * the circle.
 */
val ButtonSize = 64.dp
val GiftArtSize = 40.dp
val BorderWidth = 3.dp
val BottomPadding = 11.dp
/**
 * The fill is ShadeBlack, the rim track and the flash overlay are FaintWhite, and the
 * remaining-window arc is AccentRed.
 */
val ShadeBlackColor = Color.Black.copy(alpha = 0.55f)
val FaintWhiteColor = Color.White.copy(alpha = 0.2f)
val AccentRedColor = Color(0xFFFF3B30)
val ComboTextColor = Color(0xFF412402)

/** Round combo gift button: shows the gift artwork, a combo-count sticker and a ring showing the
 * remaining combo window. Taps go to [onClick]; each count climb pops the sticker and the
 * artwork (skipped under Reduce Motion). */
@Composable
fun ComboButton(
    sender: ComboSenderUi,
    /** Clock used for the window-remaining ring. */
    clock: () -> Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    events: SharedFlow<*>? = null,
    /** Name used in the content description; falls back to `gift_combo_fallback_name`. */
    senderName: String? = null,
    /** The gift artwork; defaults to the artwork of the sender's gift. */
    giftArt: Any = artSource(sender.artKey, null),
) {
    // This gates the shake and both pops, and it is passed on to ComboGiftArt; the flash still
    // runs when it is set.
    val reduceMotion = rememberReduceMotion()
    val fallbackName = senderName ?: stringResource(R.string.gift_combo_fallback_name)
    val contentDescription = stringResource(R.string.gift_combo_button_cd, fallbackName)
    val comboLabel = stringResource(R.string.room_ticker_combo, sender.count)
    // The effects and the pointerInput(Unit) block are never restarted for a new lambda, so they
    // read these holders to call the latest onClick and clock.
    val onClickState = rememberUpdatedState(onClick)
    val clockState = rememberUpdatedState(clock)

    // Window-remaining ring: counts down frame by frame to the sender's window end.
    val windowMs = 3000L
    // The ring starts full at 1f, and only the draw cache reads it.
    var ringProgress by remember { mutableFloatStateOf(1f) }
    // A new expiry restarts the loop, which also re-arms a loop that has already stopped at zero.
    LaunchedEffect(sender.expiresAtMs, windowMs) {
        while (true) {
            // With 5000 ms left the value clamps to 3000 and progress is 1. With 1500 ms left
            // progress is 0.5. Once expiry has passed it becomes 0, the ring empties and the loop
            // ends.
            val remainingMs = (sender.expiresAtMs - clockState.value()).coerceIn(0L, windowMs)
            ringProgress = remainingMs.toFloat() / windowMs.coerceAtLeast(1L)
            if (remainingMs == 0L) break
            // This suspends until the next frame, so progress updates at most once per frame
            // instead of spinning.
            withFrameMillis { }
        }
    }

    // Per-event feedback: a shake of the whole button and a flash drawn inside the ring.
    val shake = remember { Animatable(0f) }
    val flash = remember { Animatable(0f) }

    // Each event launches child coroutines, so collecting never waits on an animation. A new pulse
    // on the same Animatable cancels the previous one.
    LaunchedEffect(events, reduceMotion) {
        if (events == null) return@LaunchedEffect
        // The event payload is ignored; only the fact that an event arrived matters.
        events.collect {
            launch { flash.pulseAlphaFade() }
            if (!reduceMotion) {
                launch { shake.shakeKeyframes() }
            }
        }
    }

    // Pop of the count sticker per count climb.
    val countScale = remember { Animatable(1f) }
    // Pop of the gift artwork per count climb, separate from the sticker's.
    val giftScale = remember { Animatable(1f) }
    val particleEmitter = remember { ComboParticleEmitter(10) }
    // The one-element array is remembered per comboId, so writing to it never triggers
    // recomposition. A combo first seen at count 1 starts from 0 and pops once. One first seen at
    // count 5 starts from 5, gives a delta of 0 and does not pop.
    val seenCount = remember(sender.comboId) { intArrayOf(sender.count.takeIf { it > 1 } ?: 0) }
    // Each new count restarts this effect, which cancels any pop still running; the new run snaps
    // the scales back to their start values.
    LaunchedEffect(sender.comboId, sender.count) {
        val delta = sender.count - seenCount[0]
        // The count is stored even under Reduce Motion or when it falls, so turning motion back on
        // does not replay earlier climbs.
        seenCount[0] = sender.count
        if (delta <= 0 || reduceMotion) {
            countScale.snapTo(1f)
            giftScale.snapTo(1f)
            return@LaunchedEffect
        }
        // The particle burst is capped at 3, so a jump from 2 to 9 emits 3.
        particleEmitter.emit(minOf(delta, 3), 70)
        // The artwork pop runs concurrently with the sticker pop.
        launch {
            giftScale.snapTo(0.86f)
            giftScale.animateTo(1f, spring(dampingRatio = 0.35f, stiffness = 700f))
        }
        // The sticker starts at 1.4x, and the spring's damping below 1 makes it overshoot slightly
        // before it settles at 1.
        countScale.snapTo(1.4f)
        countScale.animateTo(1f, spring(dampingRatio = 0.45f, stiffness = 600f))
    }

    Box(
        modifier = modifier
            .graphicsLayer {
                // Shake is applied to the outer box, so the ring, sticker and particles all move
                // together. It is in pixels, not dp.
                translationX = shake.value
            }
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
                stateDescription = comboLabel
                role = Role.Button
                onClick {
                    onClickState.value.invoke()
                    true
                }
            }
            .pointerInput(Unit) {
                // The Unit key means this detector is never restarted, which is why it calls
                // through onClickState.
                detectRapidTaps({ onClickState.value() })
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        // The circle holding the gift artwork and the window-remaining ring.
        Box(
            modifier = Modifier
                .padding(bottom = BottomPadding)
                .size(ButtonSize)
                .shadow(4.dp, CircleShape, clip = false)
                .drawWithCache {
                    // Reading ringProgress in the cache block makes the cache, and the arc path,
                    // rebuild every time progress changes.
                    val progress = ringProgress
                    val strokeWidth = BorderWidth.toPx()
                    val ringPath = Path().apply {
                        // The arc starts at 12 o'clock (-90°) and sweeps clockwise by 360 ×
                        // progress. The rect is deflated by half the stroke width so the stroke
                        // stays inside the bounds.
                        addArc(
                            Rect(Offset.Zero, size).deflate(strokeWidth / 2f),
                            -90f,
                            360f * progress,
                        )
                    }
                    // Draw order is the fill, then the full faint rim, then the red arc over it,
                    // then the flash overlay.
                    onDrawBehind {
                        drawCircle(color = ShadeBlackColor)
                        drawCircle(color = FaintWhiteColor, style = Stroke(width = strokeWidth))
                        drawPath(
                            path = ringPath,
                            color = AccentRedColor,
                            style = Stroke(
                                width = strokeWidth,
                                cap = StrokeCap.Round,
                            ),
                        )
                        // flash.value is read in the draw phase, so each flash frame only redraws.
                        // It is 0 at rest, which draws the overlay fully transparent.
                        drawCircle(color = FaintWhiteColor, alpha = flash.value)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            ComboGiftArt(
                giftArt,
                GiftArtSize,
                reduceMotion,
                Modifier.graphicsLayer { scaleX = giftScale.value; scaleY = giftScale.value },
            )
        }
        // The combo-count sticker on the ring's bottom edge; hidden from accessibility, the
        // button's own semantics carry the count.
        Text(
            text = comboLabel,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .graphicsLayer { scaleX = countScale.value; scaleY = countScale.value }
                .clearAndSetSemantics {}
                .background(highlightColor, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 1.dp),
            color = ComboTextColor,
            maxLines = 1,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Black,
                fontStyle = FontStyle.Italic,
            ),
        )
        // Fly-up particles over the button square; the spinning coin uses its still thumbnail.
        FlyUpLayer(
            particleEmitter,
            if (giftArt == R.drawable.vync_coin_spin) R.drawable.vync_coin_thumb else giftArt,
            26.dp,
            120.dp,
            Modifier.align(Alignment.TopCenter).size(ButtonSize),
        )
    }
}

/** Flash: snaps fully on, then fades out. */
private suspend fun Animatable<Float, AnimationVector1D>.pulseAlphaFade() {
    snapTo(1f)
    animateTo(0f, tween(450))
}

/** Short keyframed shake that starts and ends at rest. */
private suspend fun Animatable<Float, AnimationVector1D>.shakeKeyframes() {
    // Snapping to rest first makes an interrupting shake restart from 0. The keyframes run 0→6 by
    // 50 ms, →-6 by 150 ms, →3 by 225 ms, and back to the 0 target at 300 ms.
    snapTo(0f)
    animateTo(
        0f,
        keyframes<Float> {
            durationMillis = 300
            6f at 50
            -6f at 150
            3f at 225
        },
    )
}

/** Reports every pointer that goes down and up again without moving beyond the touch slop,
 * so several fingers can tap in quick succession. */
private suspend fun PointerInputScope.detectRapidTaps(onTap: () -> Unit) {
    // The down position is stored per pointer id, so each finger is judged on its own; two fingers
    // tapping and lifting give two taps.
    val downPositions = HashMap<PointerId, Offset>()
    val slop = viewConfiguration.touchSlop
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent()
            for (change in event.changes) {
                if (change.changedToDown()) {
                    downPositions[change.id] = change.position
                    // Down is consumed so other pointer handlers in the same pass see it as
                    // handled.
                    change.consume()
                    continue
                }
                if (change.changedToUp()) {
                    val down = downPositions.remove(change.id)
                    // A tap fires only if this pointer still has an entry and lifted within the
                    // slop of where it went down.
                    if (down != null && (change.position - down).getDistance() <= slop) {
                        change.consume()
                        onTap()
                    }
                    continue
                }
                // Once a pressed pointer strays beyond the slop its entry is dropped. Sliding back
                // and lifting then fires nothing.
                if (change.pressed) {
                    val down = downPositions[change.id]
                    if (down != null && (change.position - down).getDistance() > slop) {
                        downPositions.remove(change.id)
                    }
                    continue
                }
                // Any other change, such as a release that was not reported as an up transition,
                // also forgets the pointer.
                downPositions.remove(change.id)
            }
        }
    }
}
