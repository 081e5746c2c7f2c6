/*
 * Renders the editor's horizontal timeline from the view model's state flow: a header with the
 * clip count, total time and zoom, a scrollable row of clip cells separated by transition dots, a
 * waveform strip, and a scrub bar with clip-boundary ticks. Cumulative speed-adjusted clip ends
 * are computed once in MultiClipTimeline and feed both the header total and the ruler's snap
 * markers. Clip cells keep gesture offsets in local pixel state and call the view model only when
 * a gesture ends, turning pixels back into milliseconds through a pixels-per-second value derived
 * from zoom. One thumbnail cache is remembered at the top and shared by every clip cell. The speed
 * and transition picker sheets are driven by nullable segment ids held in the top composable.
 */
package live.vync.features.editor.cinema.panels

import android.graphics.Bitmap
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import formatting.SpeedFormatter
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.SelectionContainer
import live.vync.features.editor.cinema.TransitionType
import camera.output.BattleMappers
import transitions.TransitionTypes

/**
 * Height shared by clip cells, trim handles and the square add-clip box, so the items in the lane
 * line up vertically.
 */
private val SlotHeight = 60.dp
private val HandleWidth = 24.dp

/**
 * Multi-clip timeline: header with zoom controls, clip lane, waveform lane
 * and scrubbing ruler.
 */
@Composable
fun MultiClipTimeline(
    model: VideoEditorViewModel,
    modifier: Modifier = Modifier,
    showAddClip: Boolean = true,
    onAddClip: () -> Unit = {},
) {
    // Each recomposition reads the latest editor state; segments, selection, current index and
    // playback position all come from this one snapshot.
    val s by model.state.collectAsState()

    // Zoom lives only in this composable's remembered state, not in the view model, so it resets
    // if the timeline leaves composition; header taps and pinches both write it.
    var zoom by remember { mutableFloatStateOf(1f) }
    // A single cache instance for the whole lane, passed to every ClipCell so all cells share
    // entries and one usage-order list.
    val thumbCache = remember { SelectionContainer() }

    // Cumulative end seconds — used as scrub-ruler snap markers
    val ends = remember(s.segments) {
        // Each entry is where a clip ends on the playback timeline: trimmed length divided by
        // speed, summed in milliseconds. Example: clips trimmed 0–5000 ms at 1x and 1000–4000 ms
        // at 2x give 5000, then 5000 + 1500 = 6500 ms, so the list is [5.0, 6.5].
        val list = ArrayList<Double>(s.segments.size)
        var endMs = 0L
        for (seg in s.segments) {
            // The 0.01 floor keeps the division finite for zero or negative speeds, and reversed
            // trims count as zero length instead of subtracting time.
            val sp = seg.speed.coerceAtLeast(0.01f)
            endMs += ((seg.trimEnd - seg.trimStart).coerceAtLeast(0L).toDouble() / sp).roundToLong()
            list += endMs / 1000.0
        }
        list
    }

    // Segment ids the picker sheets are open for
    var transitionPickerOpen by remember { mutableStateOf<String?>(null) }
    var speedPickerClip by remember { mutableStateOf<String?>(null) }

    Column(modifier = modifier.fillMaxWidth()) {
        // An empty segment list gives 0.0, which the header formats as 0:00.
        val totalTimeSec = ends.lastOrNull() ?: 0.0

        // ── Timeline bar: clip count, total time, zoom controls ──
        TimelineHeader(s.segments.size, totalTimeSec, zoom) { zoom = it }

        // ── Clip lane ──
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Pinch to zoom the lane
                    detectTransformGestures { _, _, zoomChange, _ -> zoom *= zoomChange }
                }
                .horizontalScroll(rememberScrollState())
                .padding(
                    horizontal = CinemaDimens.pagePadding,
                    vertical = CinemaDimens.spacingSmall
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // A transition dot is drawn before every clip except the first, so the dot between
            // clips idx-1 and idx reads the later clip's transition and opens that clip's picker.
            s.segments.forEachIndexed { idx, clip ->
                if (idx > 0) {
                    TransitionDot(clip.transition) {
                        // Transition picker opens for the clip after the dot
                        model.selectSegment(clip.id)
                        // Setting the id shows the transition sheet composed after the Column; it
                        // stays open until the sheet's dismiss callback sets it back to null.
                        transitionPickerOpen = clip.id
                    }
                }
                val isActive = clip.id == s.selectedSegmentId
                // When this is true ClipCell hides the delete button, so the last remaining clip
                // can't be removed from the lane.
                val isOnly = s.segments.size == 1
                val isFirst = idx == 0
                // isFirst and isLast disable the left and right nudge arrows at the two ends of
                // the list.
                val isLast = idx == s.segments.lastIndex

                // onTap is fired only from the speed pill, which ClipCell shows on the active
                // clip, so it opens the speed sheet for the clip that was just selected.
                ClipCell(
                    model = model,
                    clip = clip,
                    isActive = isActive,
                    isOnly = isOnly,
                    isFirst = isFirst,
                    isLast = isLast,
                    zoom = zoom,
                    thumbCache = thumbCache,
                    onTap = {
                        speedPickerClip = clip.id
                    },
                )
            }
            if (showAddClip) {
                // The add-clip square is placed after the last clip inside the scrolling row, so
                // it scrolls together with the clips.
                AddClipBox(onAddClip)
            }
        }

        // ── Separate waveform lane ──
        Spacer(modifier = Modifier.height(CinemaDimens.spacingSmall))
        val waveform by model.waveformSamples.collectAsState()
        // Waveform samples come from their own flow and are drawn across the full lane width,
        // independent of zoom, scrolling or clip layout.
        WaveformLane(waveform)

        // ── Scrubbing progress bar with snap marks ──
        Spacer(modifier = Modifier.height(CinemaDimens.spacingSmall))
        ScrubRuler(
            model = model,
            ends = ends,
            totalSec = ends.lastOrNull() ?: 0.0,
            currentSec = if (s.segments.isNotEmpty() && s.currentSegmentIndex in s.segments.indices) {
                // The position inside the current clip is mapped to an overall timeline position
                // in milliseconds and divided to get seconds; the range check keeps any
                // out-of-range index, including one into an empty list, from reaching the mapper,
                // and that case shows 0.
                BattleMappers.timelinePositionMs(s.segments, s.currentSegmentIndex, s.currentPosition) / 1000.0
            } else {
                0.0
            }
        )
    }

    // Both sheets are composed outside the timeline layout; each exists only while its id is
    // non-null and clears its own id when dismissed.
    speedPickerClip?.let { segId ->
        SpeedPickerSheet(model, segId) { speedPickerClip = null }
    }
    transitionPickerOpen?.let { segId ->
        TransitionPickerSheet(model, segId) { transitionPickerOpen = null }
    }
}

// ============================================================
// Timeline header
// ============================================================

@Composable
private fun TimelineHeader(
    clipCount: Int,
    totalSec: Double,
    zoom: Float,
    onZoom: (Float) -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CinemaDimens.pagePadding, vertical = CinemaDimens.spacingTiny),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.editor_timeline_title),
            color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.width(CinemaDimens.spacingSmall))
        // The clip-count string receives the count and the total already formatted as m:ss.
        Text(
            stringResource(R.string.editor_timeline_clip_count, clipCount, formatTime(totalSec)),
            color = EditorColors.amberAccent, fontSize = 12.sp,
        )
        Spacer(Modifier.weight(1f))

        Icon(
            imageVector = Icons.Filled.ZoomOut,
            contentDescription = stringResource(R.string.editor_timeline_zoom_out),
            tint = EditorColors.amberAccent,
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    // Each tap changes zoom by 0.1, and pinching multiplies it. A zoom-out tap stops
                    // at 0.8; otherwise the stored value is not bounded, so the label shows it raw
                    // while clip widths use the clamped value.
                    onZoom((zoom - 0.1f).coerceAtLeast(0.8f))
                },
        )
        Spacer(Modifier.width(CinemaDimens.spacingSmall))
        // The label rounds the stored zoom to a whole percentage: 1.25 shows 125, and float drift
        // such as 1.2999 from repeated taps still shows 130.
        Text(
            stringResource(R.string.editor_timeline_zoom_percent, (zoom * 100).roundToInt()),
            color = EditorColors.purpleAccent, fontSize = 11.sp, fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.width(CinemaDimens.spacingSmall))
        Icon(
            imageVector = Icons.Filled.ZoomIn,
            contentDescription = stringResource(R.string.editor_timeline_zoom_in),
            tint = EditorColors.amberAccent,
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onZoom(zoom + 0.1f)
                },
        )
    }
}

/**
 * Rounds to whole milliseconds, then truncates to whole seconds, so 125.6 s becomes 125600 ms and
 * prints 2:05. Minutes are never wrapped into hours, so 3725 s prints 62:05. Locale.US keeps the
 * digits ASCII whatever the device locale is.
 */
private fun formatTime(sec: Double): String {
    val totalMs = (sec * 1000).roundToLong()
    val m = totalMs / 60_000
    val s = (totalMs % 60_000) / 1000
    return String.format(Locale.US, "%d:%02d", m, s)
}

// ============================================================
// Clip cell + thumbnail strip + trim handles + speed pill overlay
// ============================================================

@Composable
private fun ClipCell(
    model: VideoEditorViewModel,
    clip: VideoSegment,
    isActive: Boolean,
    isOnly: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
    zoom: Float,
    thumbCache: SelectionContainer,
    onTap: () -> Unit,
) {
    val ctx = LocalContext.current
    val density = LocalDensity.current
    val haptic = LocalHapticFeedback.current
    val view = LocalView.current

    // Width comes from the trimmed source length, not divided by speed, so a 2x clip is as wide as
    // the same trim at 1x even though its share of the ruler is half.
    val effDurMs = (clip.trimEnd - clip.trimStart).coerceAtLeast(0L)
    val effDurSec = effDurMs / 1000f
    // Zoom is clamped to 0.8–2.5 and gives 34 dp per source second: a 5 s clip is 170 dp wide at
    // zoom 1 and 425 dp at a stored zoom of 3, which clamps to 2.5.
    val widthDp = (zoom.coerceIn(0.8f, 2.5f) * 34f * effDurSec).dp
    val widthPx = with(density) { widthDp.toPx() }
    // Pixels per source second at the clamped zoom; split and trim divide drag distances by this
    // to get milliseconds.
    val pxPerSec = with(density) { (zoom.coerceIn(0.8f, 2.5f) * 34f).dp.toPx() }
    // Minimum gap, worth 0.3 s of source time, that the two trim previews must leave between them.
    val handlePx = pxPerSec * 0.3f

    // Cache key is the clip id plus both trim bounds in 10 ms units, so any trim changes the key
    // while differences under 10 ms share one entry. Example: id c1 trimmed 1234–5678 ms gives
    // c1:123-567.
    val key = "${clip.id}:${clip.trimStart / 10}-${clip.trimEnd / 10}"
    // Remembered per key, so a new trim drops this cell's old frames and starts again from the
    // cache lookup.
    val framesState = remember(key) {
        val cached = thumbCache.cache[key]
        if (cached != null) {
            // Mark the entry as most recently used
            val order = thumbCache.selectionState.selectedIds
            // Moving a hit key to the end of selectedIds keeps that list ordered by last use; a
            // key that is not already in the list is not added here.
            if (order.remove(key)) {
                order.add(key)
            }
        }
        // Holds the cached frames or null on a miss; the loader below is handed this same state
        // object.
        mutableStateOf(cached)
    }
    val frames by framesState

    // Load thumbnails on miss
    LaunchedEffect(key) {
        // frames is read once when the effect starts for this key: a hit skips loading, and a miss
        // runs the updater with the shared cache, the key, this state object and the context.
        if (frames == null) {
            ClipThumbnailUpdater(thumbCache, clip, key, framesState, ctx).update()
        }
    }

    // Pixel distances cut from the left and right edges during a handle drag. They are keyed on
    // the thumbnail key and zoom, so a committed trim or a zoom change resets them, because old
    // pixel offsets would map to different milliseconds.
    var liveTrimStart by remember(key, zoom) { mutableFloatStateOf(0f) }
    var liveTrimEnd by remember(key, zoom) { mutableFloatStateOf(0f) }
    // Holds the split marker's x position in pixels while a long-press drag is active; null means
    // no marker is shown and nothing is split.
    var overlayDur by remember(key, zoom) { mutableStateOf<Float?>(null) }

    Box(
        modifier = Modifier
            .width(widthDp)
            .height(SlotHeight)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(EditorColors.indigoAccent)
                .border(
                    width = if (isActive) 2.dp else 1.dp,
                    color = if (isActive) EditorColors.themeSurface else EditorColors.clipBorder,
                    shape = RoundedCornerShape(8.dp),
                )
                .clickable {
                    // A plain tap only selects the clip; the speed pill, delete, nudge and trim
                    // controls below are drawn only for the selected clip.
                    model.selectSegment(clip.id)
                }
                .pointerInput(key, zoom, clip.trimStart, clip.trimEnd) {
                    // Long-press and drag to place a split marker; release splits there
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset ->
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            overlayDur = offset.x.coerceIn(0f, widthPx)
                        },
                        onDragEnd = {
                            val x = overlayDur
                            overlayDur = null
                            if (x != null) {
                                // The marker's x is converted to source milliseconds and added to
                                // the trim start. Example: with pxPerSec 100, a marker at x 250
                                // and trimStart 1000, the split lands at 3500 ms.
                                model.splitSegment(
                                    clip.id,
                                    clip.trimStart + (x / pxPerSec * 1000).roundToLong(),
                                )
                            }
                        },
                        onDragCancel = { overlayDur = null },
                    ) { change, delta ->
                        change.consume()
                        // Drag deltas accumulate on the marker and are clamped to the clip's
                        // width, so the split point always falls inside the clip.
                        overlayDur = ((overlayDur ?: 0f) + delta.x).coerceIn(0f, widthPx)
                    }
                }
        ) {
            // ── Thumbnail strip ──
            frames?.let { list ->
                Row(modifier = Modifier.fillMaxSize()) {
                    // Each bitmap gets an equal weight, so the strip divides the clip's width
                    // evenly whatever the frame count; recycled bitmaps are skipped and the rest
                    // widen to fill their space.
                    list.forEach { thumb: Bitmap ->
                        if (!thumb.isRecycled) {
                            val img = thumb.asImageBitmap()
                            Image(
                                bitmap = img,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.weight(1f).fillMaxHeight(),
                            )
                        }
                    }
                }
            }

            // Trim previews (dimmed left/right)
            if (liveTrimStart > 0) {
                // Dark overlays preview the part a handle drag will cut; their widths are the live
                // pixel offsets converted to dp.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(with(density) { liveTrimStart.toDp() })
                        .background(Color.Black.copy(alpha = 0.55f))
                        .align(Alignment.CenterStart),
                )
            }
            if (liveTrimEnd > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(with(density) { liveTrimEnd.toDp() })
                        .background(Color.Black.copy(alpha = 0.55f))
                        .align(Alignment.CenterEnd),
                )
            }
            // The white line marks the pending split at the same x that onDragEnd uses when the
            // finger lifts.
            overlayDur?.let { x ->
                Canvas(Modifier.fillMaxSize()) {
                    drawLine(
                        color = Color.White,
                        start = Offset(x, 0f),
                        end = Offset(x, size.height),
                        strokeWidth = 2.dp.toPx(),
                    )
                }
            }
        }

        // ── Speed pill overlay (bottom-center) ──
        if (isActive) {
            // The pill selects the clip and then calls onTap to open the speed sheet; with a null
            // indication the tap shows no ripple.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 2.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.Black.copy(alpha = 0.7f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        model.selectSegment(clip.id)
                        onTap()
                    }
                    .height(24.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Speed,
                    contentDescription = stringResource(R.string.editor_timeline_speed_pill),
                    tint = Color.White,
                    modifier = Modifier.size(12.dp),
                )
                Spacer(Modifier.width(3.dp))
                Text(
                    SpeedFormatter.format(clip.speed),
                    color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Medium,
                )
            }
        }

        // ── Active chrome: delete/nudge arrows + handles ──
        if (isActive) {
            // The delete button is left out when the lane holds a single clip, and it uses the
            // view's long-press haptic constant instead of the Compose haptic API.
            if (!isOnly) {
                OverlayCircleButton(
                    icon = Icons.Filled.Delete,
                    contentDescription = stringResource(R.string.editor_timeline_delete_clip),
                    onClick = {
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        model.removeSegment(clip.id)
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = -2.dp, y = 2.dp),
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = 2.dp, y = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Nudge buttons pass -1 or 1 together with the clip id; the button at the matching
                // end of the list is dimmed and ignores taps.
                OverlayCircleButton(
                    icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.editor_timeline_move_left),
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        model.moveSegment(-1, clip.id)
                    },
                    enabled = !isFirst,
                )
                OverlayCircleButton(
                    icon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(R.string.editor_timeline_move_right),
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        model.moveSegment(1, clip.id)
                    },
                    enabled = !isLast,
                )
            }

            // Trim handles
            TrimHandle(
                align = Alignment.CenterStart,
                liveOffset = liveTrimStart,
                onDrag = { delta ->
                    liveTrimStart = (liveTrimStart + delta)
                        .coerceIn(0f, (widthPx - liveTrimEnd - handlePx).coerceAtLeast(0f))
                },
                onDragEnd = {
                    val deltaMs = (liveTrimStart / pxPerSec * 1000).roundToLong()
                    liveTrimStart = 0f
                    if (deltaMs > 0) {
                        // Drags that round to 0 ms skip every model call, so no snapshot is taken
                        // and the clip is not refreshed.
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        // Order here: snapshot first, then trim with the new start and the
                        // unchanged end, then refresh this clip's media item, then commit.
                        model.rememberSnapshot()
                        // Example: pxPerSec 100 and a 50 px drag give 500 ms, so a trim start of
                        // 1000 ms becomes 1500 ms.
                        model.trimSegment(true, clip.id, clip.trimStart + deltaMs, clip.trimEnd)
                        model.refreshSegmentMediaItem(clip.id)
                        model.commitPendingEdit()
                    }
                },
                label = stringResource(R.string.editor_timeline_trim_start),
                key = listOf(key, zoom, clip.trimStart, clip.trimEnd),
            )
            // The end handle's offset is negated so it slides left from the right edge, and
            // liveTrimEnd grows as the finger moves left because the drag delta is subtracted.
            TrimHandle(
                align = Alignment.CenterEnd,
                liveOffset = -liveTrimEnd,
                onDrag = { delta ->
                    liveTrimEnd = (liveTrimEnd - delta)
                        .coerceIn(0f, (widthPx - liveTrimStart - handlePx).coerceAtLeast(0f))
                },
                onDragEnd = {
                    val deltaMs = (liveTrimEnd / pxPerSec * 1000).roundToLong()
                    liveTrimEnd = 0f
                    if (deltaMs > 0) {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        model.rememberSnapshot()
                        // The end moves earlier by the dragged amount while the start is passed
                        // through unchanged.
                        model.trimSegment(false, clip.id, clip.trimStart, clip.trimEnd - deltaMs)
                        model.refreshSegmentMediaItem(clip.id)
                        model.commitPendingEdit()
                    }
                },
                label = stringResource(R.string.editor_timeline_trim_end),
                key = listOf(key, zoom, clip.trimStart, clip.trimEnd),
            )
        }
    }
}

/**
 * Handle aligned to one side of the clip box that reports raw horizontal drag deltas and leaves
 * clamping and the pixel-to-millisecond conversion to the caller; its position follows liveOffset,
 * rounded to whole pixels.
 */
@Composable
private fun BoxScope.TrimHandle(
    align: Alignment,
    liveOffset: Float,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
    label: String,
    key: Any,
) {
    Box(
        modifier = Modifier
            .align(align)
            .offset { IntOffset(liveOffset.roundToInt(), 0) }
            .width(HandleWidth)
            .height(SlotHeight)
            .pointerInput(key) {
                // The detector is keyed on the caller's key, which combines the thumbnail key, zoom
                // and the exact trim bounds, so it restarts with fresh callbacks when any changes. A
                // cancelled drag runs onDragEnd too, so it commits whatever offset was reached.
                detectHorizontalDragGestures(
                    onDragEnd = onDragEnd,
                    onDragCancel = onDragEnd,
                ) { change, delta ->
                    change.consume()
                    onDrag(delta)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Inner bar
        Box(
            modifier = Modifier
                .size(5.dp, 40.dp)
                .clip(RoundedCornerShape(2.5.dp))
                .background(EditorColors.themeSurface),
        )
    }
}

/**
 * Small dark round icon button; when disabled no click modifier is attached, so taps do nothing,
 * and the icon is drawn at 35% opacity.
 */
@Composable
private fun OverlayCircleButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.7f))
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = Color.White.copy(alpha = if (enabled) 1f else 0.35f),
            modifier = Modifier.size(14.dp),
        )
    }
}

// ============================================================
// Transition dot + add-clip box + waveform lane
// ============================================================

@Composable
private fun TransitionDot(transition: TransitionType, onClick: () -> Unit) {
    val haptic = LocalHapticFeedback.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // NONE is drawn as an add button, an amber plus on indigo; any other type shows its own
        // icon on a faint theme tint.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(
                    if (transition == TransitionType.NONE) EditorColors.indigoAccent
                    else EditorColors.themeSurface.copy(alpha = 0.3f)
                )
                .clickable {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onClick()
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = if (transition == TransitionType.NONE) Icons.Filled.Add else transitionIcon(transition),
                contentDescription = stringResource(R.string.editor_timeline_transition),
                tint = if (transition == TransitionType.NONE) EditorColors.amberAccent else EditorColors.themeSurface,
                modifier = Modifier.size(14.dp),
            )
        }
        // Transition types that TransitionTypes reports as overlapping get a small text hint under
        // the dot.
        if (TransitionTypes.isOverlapping(transition)) {
            Text(
                stringResource(R.string.editor_timeline_overlap_hint),
                color = EditorColors.amberAccent, fontSize = 8.sp,
            )
        }
    }
}

@Composable
private fun AddClipBox(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(SlotHeight)
            .clip(RoundedCornerShape(8.dp))
            .background(EditorColors.indigoAccent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.editor_timeline_add_clip),
            tint = EditorColors.amberAccent,
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * Draws one vertical bar per sample, centred on the lane's midline.
 */
@Composable
private fun WaveformLane(waveform: FloatArray) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CinemaDimens.pagePadding)
            .height(28.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(EditorColors.indigoAccent.copy(alpha = 0.35f)),
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(Modifier.fillMaxSize()) {
            if (waveform.isEmpty()) return@Canvas
            val mid = size.height / 2
            // Bars are spaced evenly across the whole width and each sits in the middle of its
            // slot: with a width of 300 px and 100 samples the step is 3 px and bar 0 is at x 1.5.
            val step = size.width / waveform.size
            waveform.forEachIndexed { idx, sample ->
                val v = (sample.coerceIn(0f, 1f) * mid).coerceAtLeast(1f)
                val x = idx * step + step / 2
                drawLine(
                    color = Color.White,
                    start = Offset(x, mid - v),
                    end = Offset(x, mid + v),
                    strokeWidth = 2f,
                )
            }
        }
    }
}

// ============================================================
// Scrubbing progress bar (ScrubRuler)
// ============================================================

@Composable
private fun ScrubRuler(
    model: VideoEditorViewModel,
    ends: List<Double>,
    totalSec: Double,
    currentSec: Double,
) {
    // Position under the finger while scrubbing; otherwise the store's position
    var hoverSec by remember { mutableStateOf<Double?>(null) }
    val shownSec = hoverSec ?: currentSec
    // Fraction of the bar to fill; a zero total gives an empty bar instead of a division by zero.
    val progressFrac = if (totalSec > 0) (shownSec / totalSec).toFloat().coerceIn(0f, 1f) else 0f
    // Clip boundaries that give a haptic tick when the scrub snaps onto them
    val markers = ends.dropLast(1)
    val haptic = LocalHapticFeedback.current
    // Remembers the last marker the scrub snapped onto, so snapToMarker ticks only when it reaches
    // a different marker.
    val snapPoint = remember { mutableStateOf<Double?>(null) }
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CinemaDimens.pagePadding)
            .height(16.dp)
            .pointerInput(totalSec, ends) {
                // Tap and drag use separate detectors: a tap scrubs at once, while a drag only
                // previews and scrubs on release. Both restart when the total or ends change,
                // which also refreshes the markers they captured.
                detectTapGestures { offset ->
                    val sec = snapToMarker(totalSec, ends, markers, haptic, snapPoint, offset.x, size.width.toFloat())
                    model.scrubTo((sec * 1000).roundToLong())
                }
            }
            .pointerInput(totalSec, ends) {
                // A cancelled drag clears the preview without scrubbing, so playback stays where
                // it was.
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        hoverSec = snapToMarker(totalSec, ends, markers, haptic, snapPoint, offset.x, size.width.toFloat())
                    },
                    onDragEnd = {
                        hoverSec?.let { model.scrubTo((it * 1000).roundToLong()) }
                        hoverSec = null
                    },
                    onDragCancel = { hoverSec = null },
                ) { change, _ ->
                    change.consume()
                    // Uses the pointer's absolute x instead of the delta, so the preview always
                    // matches the finger's position.
                    hoverSec = snapToMarker(totalSec, ends, markers, haptic, snapPoint, change.position.x, size.width.toFloat())
                }
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // Track, progress fill and boundary ticks
        Canvas(Modifier.fillMaxSize()) {
            val trackHeight = with(density) { 3.dp.toPx() }
            val y = size.height / 2
            drawLine(
                color = Color.White.copy(alpha = 0.2f),
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = trackHeight,
            )
            drawLine(
                color = EditorColors.themeSurface,
                start = Offset(0f, y),
                end = Offset(size.width * progressFrac, y),
                strokeWidth = trackHeight,
            )
            if (totalSec > 0) {
                for (mark in markers) {
                    // Each tick sits at its marker's fraction of the total; the final end is left
                    // out because it coincides with the bar's right edge.
                    val x = (mark / totalSec).toFloat() * size.width
                    drawLine(
                        color = Color.White,
                        start = Offset(x, 0f),
                        end = Offset(x, size.height),
                        strokeWidth = with(density) { 1.dp.toPx() },
                    )
                }
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CinemaDimens.pagePadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left label shows the preview or current time, and the right label shows the total.
        Text(
            formatTime(shownSec),
            color = EditorColors.purpleAccent, fontSize = 11.sp, fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.weight(1f))
        Text(
            formatTime(totalSec),
            color = EditorColors.amberAccent, fontSize = 11.sp,
        )
    }
}

// ---------- helpers ----------

/**
 * Maps a horizontal position to seconds, snapping to the nearest clip end
 * within 0.18 s, and ticks the haptic when a new marker is reached.
 */
private fun snapToMarker(
    total: Double,
    ends: List<Double>,
    markers: List<Double>,
    haptic: HapticFeedback,
    snapPoint: MutableState<Double?>,
    x: Float,
    width: Float,
): Double {
    // Maps x linearly onto 0..total; a zero width maps to 0, and an x beyond either edge is
    // clamped to the range.
    var sec = (if (width > 0f) x / width * total else 0.0).coerceIn(0.0, total)
    val nearest = ends.minByOrNull { abs(it - sec) }
    // Snapping checks all ends, including the final one, so positions near the end land exactly on
    // the total, yet only inner markers tick. The limit sits a hair above 0.18 so a distance of
    // 0.18 that carries floating-point error still snaps. Example: total 10 s, width 1000 px and x
    // 498 give 4.98 s, and the nearest end 5.0 is 0.02 away, so 5.0 is returned.
    if (nearest != null && abs(nearest - sec) <= 0.180000001) {
        sec = nearest
    }
    // Exact equality is reliable because a snapped sec was just set to the end value itself; a
    // position that did not snap gives null.
    val hit = markers.firstOrNull { it == sec }
    // Haptic fires only when moving onto a different marker, and leaving one resets snapPoint to
    // null, so returning to the same marker ticks again.
    if (hit != snapPoint.value) {
        if (hit != null) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        snapPoint.value = hit
    }
    return sec
}
