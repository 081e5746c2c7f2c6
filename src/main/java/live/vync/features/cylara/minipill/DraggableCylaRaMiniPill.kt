/*
 * Shows a mini pill that the user can drag anywhere inside a full-size container and whose
 * position is kept between sessions. The position lives in fractionState as two fractions of the
 * free area, which is the container minus system insets, margin and pill size. Those fractions are
 * turned into pixels on each layout. A drag switches to a raw pixel offset in dragOffset, and
 * savePosition turns that offset back into fractions when the drag ends or is cancelled.
 * computeBounds supplies the free area to both directions of that conversion, and the saved
 * fractions are written to preferences under fraction_x and fraction_y.
 */
@file:JvmName("DraggableCylaRaMiniPillKt")

package live.vync.features.cylara.minipill

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import live.vync.features.cylara.components.molecules.rememberSpotlight
import live.vync.features.cylara.components.organisms.CylaRaMiniPill
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole

/**
 * Gap in dp kept between the pill and each edge of the free area; it is added to both minimums and
 * taken off both maximums in computeBounds.
 */
val margin: Dp = 8.dp

@Composable
fun DraggableCylaRaMiniPill(
    title: String,
    participants: List<AudioParticipantInfo>,
    bottomPadding: Dp,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    isMuted: Boolean = false,
    onMicToggle: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    prefs: MiniPillPrefs = LocalContext.current.let { context -> remember(context) { MiniPillPrefs(context) } },
) {
    val density: Density = LocalDensity.current
    val layoutDirection: LayoutDirection = LocalLayoutDirection.current
    val insets: WindowInsets = WindowInsets.systemBars.union(WindowInsets.displayCutout)
    val navigationBarInsets: WindowInsets = WindowInsets.navigationBars
    val imeInsets: WindowInsets = WindowInsets.ime
    // Wrapped in updated state so the offset lambda and the gesture callbacks read the latest
    // padding in pixels without being recreated when bottomPadding changes.
    val bottomPaddingState: State<Float> = rememberUpdatedState(with(density) { bottomPadding.toPx() })
    val paddingPx: Float = with(density) { margin.toPx() }
    val containerSize: MutableState<IntSize> = remember { mutableStateOf(IntSize.Zero) }
    val pillSize: MutableState<IntSize> = remember { mutableStateOf(IntSize.Zero) }
    // Position is kept as fractions of the free area so it survives size changes.
    val fractionState: MutableState<MiniPillFraction> = remember {
        val sharedPreferences = prefs.preferences
        // Both keys must exist, so the 1f defaults passed to getFloat are never what gets
        // returned. The stored values are read only once, when this state is first remembered.
        val stored: MiniPillFraction? = if (sharedPreferences.contains("fraction_x") && sharedPreferences.contains("fraction_y")) {
            MiniPillFraction(sharedPreferences.getFloat("fraction_x", 1f), sharedPreferences.getFloat("fraction_y", 1f))
        } else {
            null
        }
        // With nothing stored, y starts at 1 (the bottom of the free area) and x starts at 0 in
        // RTL layouts and 1 otherwise.
        mutableStateOf(stored ?: MiniPillFraction(if (layoutDirection == LayoutDirection.Rtl) 0f else 1f, 1f))
    }
    // Non-null only while the pill is being dragged.
    val dragOffset: MutableState<Offset?> = remember { mutableStateOf<Offset?>(null) }

    // The returned sid, if not null, picks the participant shown first in featured below.
    val spotlightSid: String? = rememberSpotlight(participants)
    // Spotlighted participant first, then an active speaker on stage, then the host.
    val featured: AudioParticipantInfo? = participants.firstOrNull { currentParticipant ->
        spotlightSid != null && currentParticipant.sid == spotlightSid
    } ?: participants.firstOrNull { currentParticipant ->
        currentParticipant.isSpeaking && currentParticipant.role != CylaRaRole.AUDIENCE
    } ?: participants.firstOrNull { currentParticipant ->
        currentParticipant.role == CylaRaRole.HOST
    }

    // The measured container size feeds computeBounds; until it is non-zero the pill stays
    // invisible.
    Box(modifier = modifier.fillMaxSize().onSizeChanged { containerSize.value = it }) {
        CylaRaMiniPill(
            title,
            featured?.avatarUrl,
            featured != null && featured.isSpeaking,
            onClick,
            onDismiss,
            Modifier
                .offset {
                    // Recomputed in the layout phase whenever the states read inside computeOffset
                    // change. The float result is rounded to whole pixels.
                    val safeOffset: Offset = computeOffset(paddingPx, insets, navigationBarInsets, imeInsets, dragOffset, fractionState, containerSize, pillSize, bottomPaddingState, density, layoutDirection)
                    IntOffset(x = safeOffset.x.roundToInt(), y = safeOffset.y.roundToInt())
                }
                // Hidden until both the container and the pill have been measured.
                .graphicsLayer {
                    alpha = if (containerSize.value == IntSize.Zero || pillSize.value == IntSize.Zero) 0f else 1f
                }
                .onSizeChanged { pillSize.value = it }
                .pointerInput(density, layoutDirection) {
                    // The pointer input restarts when density or layout direction changes, because
                    // the callbacks use both. Drag start seeds dragOffset with the position the
                    // pill is shown at, including the keyboard limit, so it does not jump. Each
                    // drag adds the movement, with x negated in RTL because the offset modifier
                    // mirrors x there. End and cancel both save.
                    detectDragGestures(
                        onDragStart = { _: Offset ->
                            dragOffset.value = computeOffset(paddingPx, insets, navigationBarInsets, imeInsets, dragOffset, fractionState, containerSize, pillSize, bottomPaddingState, density, layoutDirection)
                        },
                        onDragEnd = {
                            savePosition(paddingPx, insets, navigationBarInsets, imeInsets, dragOffset, containerSize, pillSize, fractionState, bottomPaddingState, density, layoutDirection, prefs)
                        },
                        onDragCancel = {
                            savePosition(paddingPx, insets, navigationBarInsets, imeInsets, dragOffset, containerSize, pillSize, fractionState, bottomPaddingState, density, layoutDirection, prefs)
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            val previous: Offset = dragOffset.value ?: computeOffset(paddingPx, insets, navigationBarInsets, imeInsets, dragOffset, fractionState, containerSize, pillSize, bottomPaddingState, density, layoutDirection)
                            dragOffset.value = previous.plus(if (layoutDirection == LayoutDirection.Rtl) Offset(-dragAmount.x, dragAmount.y) else dragAmount)
                        },
                    )
                },
        )
    }
}

/**
 * Works out the pixel range the pill's top-left corner may take. Example: a 1080x2000 container, a
 * 300x100 pill, paddingPx 16, top inset 50, side insets 0, bottom inset 120 gives x 16..764 and y
 * 66..1764.
 */
fun computeBounds(insets: WindowInsets, density: Density, layoutDirection: LayoutDirection, navigationBarInsets: WindowInsets, imeInsets: WindowInsets, paddingPx: Float, containerSize: MutableState<IntSize>, pillSize: MutableState<IntSize>, bottomPaddingState: State<Float>, includeIme: Boolean): MiniPillRange {
    val containerWidth: Float = containerSize.value.width.toFloat()
    val containerHeight: Float = containerSize.value.height.toFloat()
    val pillWidth: Float = pillSize.value.width.toFloat()
    val pillHeight: Float = pillSize.value.height.toFloat()
    val startInset: Float = insets.getLeft(density, layoutDirection).toFloat()
    val topInset: Float = insets.getTop(density).toFloat()
    val endInset: Float = insets.getRight(density, layoutDirection).toFloat()
    val navBottom: Float = navigationBarInsets.getBottom(density).toFloat()
    val externalPadding: Float = bottomPaddingState.value
    val imeBottom: Float = if (includeIme) imeInsets.getBottom(density).toFloat() else 0f
    // The largest bottom obstruction wins rather than their sum. With includeIme false the
    // keyboard height is ignored.
    val bottomInset: Float = maxOf(0f, navBottom, externalPadding, imeBottom)
    val minX: Float = startInset + paddingPx
    val minY: Float = topInset + paddingPx
    // If the pill is wider or taller than the free space, the maximum collapses onto the minimum,
    // so every span below is zero or more.
    val maxX: Float = (containerWidth - endInset - paddingPx - pillWidth).coerceAtLeast(minimumValue = minX)
    val maxY: Float = (containerHeight - bottomInset - paddingPx - pillHeight).coerceAtLeast(minimumValue = minY)
    return MiniPillRange(minX, maxX, minY, maxY)
}

/**
 * Returns the raw drag offset as is while a drag is in progress, with no limits applied. Otherwise
 * it maps the stored fractions onto the free area.
 */
fun computeOffset(paddingPx: Float, insets: WindowInsets, navigationBarInsets: WindowInsets, imeInsets: WindowInsets, dragOffset: MutableState<Offset?>, fractionState: MutableState<MiniPillFraction>, containerSize: MutableState<IntSize>, pillSize: MutableState<IntSize>, bottomPaddingState: State<Float>, density: Density, layoutDirection: LayoutDirection): Offset {
    val currentOffset: Offset? = dragOffset.value
    if (currentOffset != null) {
        return currentOffset
    }
    val fraction: MiniPillFraction = fractionState.value
    // Fractions are always mapped against the area without the keyboard, so the saved position
    // stays the same when the keyboard opens. The keyboard-inclusive range is used only for the
    // final clampOffset step.
    val baseRange: MiniPillRange = computeBounds(insets = insets, density = density, layoutDirection = layoutDirection, navigationBarInsets = navigationBarInsets, imeInsets = imeInsets, paddingPx = paddingPx, containerSize = containerSize, pillSize = pillSize, bottomPaddingState = bottomPaddingState, includeIme = false)
    val imeRange: MiniPillRange = computeBounds(insets = insets, density = density, layoutDirection = layoutDirection, navigationBarInsets = navigationBarInsets, imeInsets = imeInsets, paddingPx = paddingPx, containerSize = containerSize, pillSize = pillSize, bottomPaddingState = bottomPaddingState, includeIme = true)
    // Guards against NaN or out-of-range values that may come from preferences. Example: fraction
    // 1 in x range 16..764 gives x 764.
    val safeFractionX: Float = if (fraction.fractionX.isNaN()) 0f else fraction.fractionX.coerceIn(minimumValue = 0f, maximumValue = 1f)
    val safeFractionY: Float = if (fraction.fractionY.isNaN()) 0f else fraction.fractionY.coerceIn(minimumValue = 0f, maximumValue = 1f)
    val x: Float = safeFractionX * (baseRange.maxX - baseRange.minX) + baseRange.minX
    val y: Float = safeFractionY * (baseRange.maxY - baseRange.minY) + baseRange.minY
    // Offset values travel through clampOffset in packed Long form. With an 800 px keyboard the y
    // range above would end at 1084 instead of 1764.
    return Offset(imeRange.clampOffset(Offset(x = x, y = y).packedValue))
}

/**
 * Does nothing unless a drag is in progress, so a cancel that follows no drag start leaves the
 * state untouched.
 */
fun savePosition(paddingPx: Float, insets: WindowInsets, navigationBarInsets: WindowInsets, imeInsets: WindowInsets, dragOffset: MutableState<Offset?>, containerSize: MutableState<IntSize>, pillSize: MutableState<IntSize>, fractionState: MutableState<MiniPillFraction>, bottomPaddingState: State<Float>, density: Density, layoutDirection: LayoutDirection, prefs: MiniPillPrefs) {
    val latest: Offset? = dragOffset.value
    if (latest == null) {
        return
    }
    val range: MiniPillRange = computeBounds(insets = insets, density = density, layoutDirection = layoutDirection, navigationBarInsets = navigationBarInsets, imeInsets = imeInsets, paddingPx = paddingPx, containerSize = containerSize, pillSize = pillSize, bottomPaddingState = bottomPaddingState, includeIme = false)
    // The limits are applied against the area without the keyboard, so the fractions agree with
    // the base range that computeOffset maps them onto.
    val clamped: Offset = Offset(range.clampOffset(latest.packedValue))
    val spanX: Float = range.maxX - range.minX
    // A zero span means the pill fills that axis, so 0 is stored instead of dividing by zero.
    // Example: clamped x 390 in range 16..764 gives (390-16)/748 = 0.5.
    val fractionX: Float = if (spanX <= 0f) {
        0f
    } else {
        ((clamped.x - range.minX) / spanX)
    }
    val safeFractionX: Float = if (fractionX.isNaN()) 0f else fractionX.coerceIn(minimumValue = 0f, maximumValue = 1f)
    val spanY: Float = range.maxY - range.minY
    val fractionY: Float = if (spanY <= 0f) {
        0f
    } else {
        ((clamped.y - range.minY) / spanY)
    }
    val safeFractionY: Float = if (fractionY.isNaN()) 0f else fractionY.coerceIn(minimumValue = 0f, maximumValue = 1f)
    // The fractions must be set before dragOffset is cleared. Once dragOffset is null,
    // computeOffset switches to the fractions, so they must already hold the new position.
    fractionState.value = MiniPillFraction(safeFractionX, safeFractionY)
    dragOffset.value = null
    val editor = prefs.preferences.edit()
    editor.putFloat("fraction_x", safeFractionX)
    editor.putFloat("fraction_y", safeFractionY)
    // apply writes the edit asynchronously, so the gesture callback is not blocked while the two
    // floats are saved.
    editor.apply()
}
