/*
 * Builds a full-screen Compose dialog for editing the keyframe animation of one text or sticker
 * overlay. KeyframeStudio reads the view model state and finds the open overlay. It works out the
 * overlay's duration, a playhead relative to the overlay's start, and its tracks, then passes
 * these to the header, transport row, scrubber, track rows, add-track sheet and keyframe
 * inspector. Edits go back only through view model calls: addKeyframe, removeKeyframe,
 * updateOverlayAnimation and seekToOverlayStart. The selected keyframe is local state keyed by
 * property and time, and it is checked again against the new tracks on every recomposition. The
 * scrubber and the inspector sliders hold drag values locally and commit only when the drag is
 * released.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.util.Locale
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.panels.remainingTime
import live.vync.features.editor.components.SlimSlider
import camera.output.BattleMappers

/**
 * Order of the easing chips in the inspector; EaseIn, EaseOut and Spring are built with their
 * default arguments. The strip highlights a chip by kind through isSameEasingType, so a keyframe
 * whose curve has other parameters still lights its chip. No entry is a CustomBezier, so a
 * keyframe with that curve lights no chip.
 */
val easingCurves = listOf(
    EasingCurve.Linear,
    EasingCurve.EaseIn(),
    EasingCurve.EaseOut(),
    EasingCurve.EaseInOut,
    EasingCurve.Spring(),
    EasingCurve.Bounce,
)

/**
 * Top bar of the studio: on the left, a label for the overlay kind plus an optional source badge
 * and the text overlay's name; on the right, a Done pill that calls onDone.
 */
@Composable
private fun KeyframeStudioHeader(
    isSticker: Boolean,
    overlayName: String?,
    animationSource: AnimationSourceMode?,
    onDone: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(CinemaDimens.spaceLarge),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(
                        if (isSticker) R.string.editor_keyframe_studio_label_sticker
                        else R.string.editor_keyframe_studio_label_text
                    ),
                    color = EditorColors.white,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Shows whether the overlay's animation comes from a preset
                // or from custom tracks.
                if (animationSource != null) {
                    Box(modifier = Modifier.padding(start = CinemaDimens.spaceSmall)) {
                        SourceBadge(animationSource)
                    }
                }
            }
            // Name of the edited text overlay, cut to 28 characters.
            if (!isSticker && !overlayName.isNullOrBlank()) {
                Text(
                    text = if (overlayName.length > 28) {
                        // trim drops any spaces left at the cut, so the ellipsis sits right after
                        // the last kept character; a 30-character name becomes its first 28
                        // characters (minus trailing spaces) plus "…".
                        overlayName.take(28).trim() + "…"
                    } else {
                        overlayName
                    },
                    modifier = Modifier.padding(top = CinemaDimens.gap),
                    color = EditorColors.whiteStrong,
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
        }
        // Done pill; the whole padded box is the click target, not just the label.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(CinemaDimens.spaceSmall))
                .background(EditorColors.themeSurface)
                .clickable(onClick = onDone)
                .padding(
                    horizontal = CinemaDimens.spaceMedium,
                    vertical = CinemaDimens.spaceSmall,
                ),
        ) {
            Text(
                text = stringResource(R.string.editor_keyframe_studio_done),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

// Small pill telling whether the overlay's keyframes come from
// a preset or from a custom animation.
@Composable
fun SourceBadge(mode: AnimationSourceMode, modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) is a percentage, so the corner radius is half the height and both
    // ends are fully round.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(EditorColors.blueAccent)
            .padding(horizontal = CinemaDimens.spaceSmall, vertical = 2.dp),
    ) {
        Text(
            text = when (mode) {
                AnimationSourceMode.PRESET ->
                    stringResource(R.string.editor_keyframe_studio_badge_preset)
                AnimationSourceMode.CUSTOM ->
                    stringResource(R.string.editor_keyframe_studio_badge_custom)
            },
            color = EditorColors.whiteStrong,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Playback controls: restart, play/pause, and a seconds readout of position over duration, both
 * given in milliseconds.
 */
@Composable
private fun TransportRow(playing: Boolean, position: Long, duration: Long, onRestart: () -> Unit, onPlayPause: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TransportButton(
            Icons.Filled.Replay,
            stringResource(R.string.editor_keyframe_studio_restart),
            onRestart,
        )
        Box(modifier = Modifier.padding(start = CinemaDimens.spaceMedium))
        TransportButton(
            if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            stringResource(
                if (playing) R.string.editor_keyframe_studio_pause
                else R.string.editor_keyframe_studio_play
            ),
            onPlayPause,
            selected = true,
        )
        Box(modifier = Modifier.padding(start = CinemaDimens.spaceLarge))
        // Locale.US fixes the decimal point whatever the device locale; position 1500 and duration
        // 4000 print as "1.50 / 4.00s".
        Text(
            text = String.format(Locale.US, "%.2f / %.2fs", position / 1000f, duration / 1000f),
            color = EditorColors.white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * 44dp round button; selected uses the theme surface with a black icon, otherwise the blue accent
 * with a white icon.
 */
@Composable
private fun TransportButton(
    icon: ImageVector,
    description: String,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(if (selected) EditorColors.themeSurface else EditorColors.blueAccent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = description,
            modifier = Modifier.size(22.dp),
            tint = if (selected) Color.Black else EditorColors.white,
        )
    }
}

/**
 * Draws a track bar, evenly spaced ticks and a playhead, and turns a press-and-drag into a single
 * seek when the finger lifts. While dragging, the playhead follows the finger instead of the
 * position argument.
 */
@Composable
private fun KeyframeScrubber(position: Long, duration: Long, onSeek: (Long) -> Unit) {
    // At least 1 ms, so every division by the duration below has a non-zero divisor; a 0 ms
    // overlay is drawn as a 1 ms track.
    val safeDuration = duration.coerceAtLeast(1L)
    // Latest duration and seek callback, read from inside the
    // long-lived pointer gesture.
    val durationLatest by rememberUpdatedState(safeDuration)
    val seekLatest by rememberUpdatedState(onSeek)
    // Time under the finger during a gesture; null while no gesture is active.
    val scrubPosition = remember { mutableStateOf<Long?>(null) }
    // Time the user is dragging to, else the current playhead position.
    val displayPos = scrubPosition.value ?: position
    val primaryTrackColor = EditorColors.blueAccent
    val playheadColor = EditorColors.redAccent
    val playheadHeadColor = EditorColors.themeSurface
    // Tick spacing in ms: 100 ms up to 6 s, then rounded up to keep about 60 intervals. For 10000
    // ms, 10000/100 = 100 > 60, so the spacing is (10000/60/100 + 1) * 100 = (166/100 + 1) * 100 =
    // 200 ms; for 5000 ms it stays 100 ms.
    val ruler = remember(safeDuration) {
        // Milliseconds between major tick marks.
        if (safeDuration / 100 > 60) (safeDuration / 60 / 100 + 1) * 100 else 100L
    }

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .pointerInput(safeDuration) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // The touch x as a fraction of the width, times the duration, clamped to the
                    // track. A press at x = 150 on a 300 px canvas with a 4000 ms duration gives
                    // 2000.
                    scrubPosition.value =
                        ((down.position.x / size.width) * durationLatest).toLong().coerceIn(0L, durationLatest)
                    // Each move is consumed so other pointer handlers do not also act on it, and
                    // scrubPosition follows the finger with the same mapping as the press.
                    drag(down.id) { change ->
                        change.consume()
                        scrubPosition.value =
                            ((change.position.x / size.width) * durationLatest)
                                .toLong()
                                .coerceIn(0L, durationLatest)
                    }
                    // Seeks once per gesture with the last scrubbed time, not on every move.
                    // Clearing the value afterwards returns the playhead to the position argument.
                    scrubPosition.value?.let { seekLatest(it) }
                    scrubPosition.value = null
                }
            },
    ) {
        val w = size.width
        val cy = size.height / 2f

        // 8 px tall bar with rounded ends, centred vertically across the full width.
        drawRoundRect(
            primaryTrackColor,
            topLeft = Offset(0f, cy - 4f),
            size = Size(w, 8f),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(4f),
        )

        // First tick step past the duration, so the loop also draws one tick at or beyond the
        // right edge. For 10000 ms at 200 ms spacing this is 51 * 200 = 10200, giving 52 ticks.
        val maxTick = (safeDuration / ruler + 1) * ruler
        var t = 0L
        while (t <= maxTick) {
            // Tick time mapped to pixels by the same ratio the gesture uses in reverse.
            val x = (t.toFloat() / safeDuration) * w
            drawLine(
                color = playheadColor.copy(alpha = 0.7f),
                start = Offset(x, 0f),
                end = Offset(x, 20f),
                strokeWidth = 1.5f,
            )
            t += ruler
        }

        // Playhead x from the displayed time: a 4 px line over the full height, with a 9 px circle
        // on the track.
        val px = (displayPos.toFloat() / safeDuration) * w
        drawLine(playheadColor, Offset(px, 0f), Offset(px, size.height), 4f)
        drawCircle(playheadHeadColor, 9f, Offset(px, cy))
    }
}

/**
 * Full-width pill with a plus icon and label; the icon has no content description, so the label is
 * what accessibility services read.
 */
@Composable
private fun AddTrackButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = CinemaDimens.spaceSmall)
            .height(40.dp)
            .clip(RoundedCornerShape(CinemaDimens.spaceSmall))
            .background(EditorColors.blueAccent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = EditorColors.themeSurface,
            )
            Box(modifier = Modifier.width(CinemaDimens.gap))
            Text(
                text = stringResource(R.string.editor_keyframe_add_track_button),
                color = EditorColors.themeSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Bottom sheet listing every [AnimatedProperty] that has no track on this overlay yet.
 * Tapping a row calls [onAdd] with that property.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddTrackSheet(
    existing: Set<AnimatedProperty>,
    onDismiss: () -> Unit,
    onAdd: (AnimatedProperty) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only properties without a track are offered. AnimatedProperty.entries keeps declaration
    // order, so the rows follow that order.
    val available = AnimatedProperty.entries.filter { it !in existing }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = EditorColors.blueAccent,
        contentColor = EditorColors.white,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = CinemaDimens.spaceLarge, vertical = CinemaDimens.spaceSmall),
        ) {
            Text(
                text = stringResource(R.string.editor_keyframe_add_track_sheet_title),
                modifier = Modifier.padding(bottom = CinemaDimens.spaceSmall),
                color = EditorColors.white,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            available.forEach { property ->
                AddTrackRow(property = property, onClick = { onAdd(property) })
            }
            Box(modifier = Modifier.height(CinemaDimens.spaceSmall))
        }
    }
}

/**
 * One row of the add-track sheet: a dot in the property's color, its label, and a short
 * description. The when has no else branch, so it has to name each AnimatedProperty entry.
 */
@Composable
private fun AddTrackRow(property: AnimatedProperty, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CinemaDimens.spaceSmall))
            .clickable(onClick = onClick)
            .padding(vertical = CinemaDimens.spaceMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(property.color),
        )
        Box(modifier = Modifier.width(CinemaDimens.spaceMedium))
        Column {
            Text(
                text = property.label,
                color = EditorColors.white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = stringResource(
                    when (property) {
                        AnimatedProperty.SCALE -> R.string.editor_keyframe_track_desc_scale
                        AnimatedProperty.OPACITY -> R.string.editor_keyframe_track_desc_opacity
                        AnimatedProperty.POSITION_X -> R.string.editor_keyframe_track_desc_position_x
                        AnimatedProperty.POSITION_Y -> R.string.editor_keyframe_track_desc_position_y
                        AnimatedProperty.ROTATION -> R.string.editor_keyframe_track_desc_rotation
                    },
                ),
                color = EditorColors.whiteStrong,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Compares easing curves by kind only, ignoring their parameters.
 */
fun isSameEasingType(a: EasingCurve, b: EasingCurve): Boolean = when (a) {
    is EasingCurve.Linear -> b is EasingCurve.Linear
    is EasingCurve.EaseIn -> b is EasingCurve.EaseIn
    is EasingCurve.EaseOut -> b is EasingCurve.EaseOut
    is EasingCurve.EaseInOut -> b is EasingCurve.EaseInOut
    is EasingCurve.Spring -> b is EasingCurve.Spring
    is EasingCurve.Bounce -> b is EasingCurve.Bounce
    is EasingCurve.CustomBezier -> b is EasingCurve.CustomBezier
}

/**
 * Full-screen keyframe editor for the overlay whose id is the editor state's
 * `studioOverlayId`. Shows nothing while no overlay is open or the overlay is gone.
 */
@Composable
fun KeyframeStudio(viewModel: VideoEditorViewModel) {
    // Recomposes on every state emission, so all derived values below are recomputed from the
    // latest state.
    val state by viewModel.state.collectAsState()
    // With no studio overlay id, nothing is shown.
    val overlayId = state.studioOverlayId ?: return
    // studioOverlayIsSticker picks the list that is searched, so at most one of text and sticker
    // is non-null.
    val text = if (!state.studioOverlayIsSticker) state.textOverlays.find { it.id == overlayId } else null
    val sticker = if (state.studioOverlayIsSticker) state.stickerOverlays.find { it.id == overlayId } else null

    // Keyed on the overlay id and the found overlays, so the check runs again when the overlay is
    // edited or removed.
    LaunchedEffect(overlayId, text, sticker) {
        // Leave the studio once its overlay no longer exists.
        if (text == null && sticker == null) {
            viewModel.clearAnimationTarget()
        }
    }

    // Returns after the effect is registered, so the effect can still close the studio when the
    // overlay has gone.
    if (text == null && sticker == null) return

    // At least one overlay is non-null past the return above, so the !! is reached only when this
    // is a sticker.
    val start = text?.startMs ?: sticker!!.startMs
    val end = text?.endMs ?: sticker!!.endMs
    val clipTotal = VideoEditorViewModel.totalDurationMs(state.segments)
    val durationMs = remainingTime(start, end, clipTotal)
    val animData = text?.overlayAnimation ?: sticker?.overlayAnimation
    // Playhead on the whole timeline, then relative to the overlay's start.
    val playheadAbsMs = if (state.segments.isEmpty()) {
        0L
    } else {
        BattleMappers.timelinePositionMs(state.segments, state.currentSegmentIndex, state.currentPosition)
    }
    // Clamped to the overlay's span: an absolute 7000 ms with start 5000 and duration 3000 gives
    // 2000. Before the start it gives 0, and past the end it gives 3000.
    val playheadMs = (playheadAbsMs - start).coerceIn(0L, durationMs)
    // Persisted custom tracks, else tracks sampled from the overlay's animation.
    val tracks: List<KeyframeTrack> =
        animData?.customTracks ?: animData?.sampleTracks(durationMs) ?: emptyList()

    // Selected (property, keyframe time); cleared once that keyframe no longer exists.
    val selectedKeyframe = remember { mutableStateOf<Pair<AnimatedProperty, Long>?>(null) }
    // Reading and writing this state during composition makes Compose recompose once more with the
    // cleared selection, for example after the selected keyframe was moved or removed elsewhere.
    val current = selectedKeyframe.value
    if (current != null) {
        val (selProp, selTime) = current
        val track = tracks.find { it.property == selProp }
        if (track == null || track.keyframes.none { it.timeMs == selTime }) {
            selectedKeyframe.value = null
        }
    }

    val showAddTrackSheet = remember { mutableStateOf(false) }

    // Full-screen dialog: the surface takes the screen's width
    // instead of the platform's default dialog width.
    val dialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
    )
    // Back press or an outside tap closes the studio through the same call as the Done button.
    Dialog(onDismissRequest = viewModel::clearAnimationTarget, properties = dialogProperties) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(EditorColors.greenAccent),
        ) {
            KeyframeStudioHeader(
                isSticker = state.studioOverlayIsSticker,
                overlayName = text?.text,
                animationSource = animData?.effectiveMode(),
                onDone = viewModel::clearAnimationTarget,
            )

            // Transport strip + scrubber.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(CinemaDimens.spaceLarge),
            ) {
                // Restart and the scrubber both pass overlay-relative milliseconds to
                // seekToOverlayStart; restart passes 0.
                TransportRow(
                    playing = state.isPlaying,
                    position = playheadMs,
                    duration = durationMs,
                    onRestart = { viewModel.seekToOverlayStart(0L) },
                    onPlayPause = viewModel::togglePlayback,
                )

                // Time ruler + drag scrubber.
                Box(modifier = Modifier.height(CinemaDimens.spaceLarge))
                // Gets the same clamped relative playhead as the transport row, so the readout and
                // the playhead agree.
                KeyframeScrubber(
                    position = playheadMs,
                    duration = durationMs,
                    onSeek = viewModel::seekToOverlayStart,
                )
            }

            // Tracks and inspector scroll; header and transport stay in place.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = CinemaDimens.spaceLarge),
            ) {
                // Per-property tracks.
                tracks.forEach { track ->
                    val selectedKeyframeTime = selectedKeyframe.value
                        ?.takeIf { it.first == track.property }
                        ?.second
                    // Replaced-keyframe pulse from the editor state, if it is on this track.
                    val pulseTimeMs = state.replacedKeyframePulse
                        ?.takeIf { it.first == track.property.name }
                        ?.second
                    // Each track receives the selection time only if the selection belongs to its
                    // property, so at most one row shows a selected keyframe.
                    StudioTrackRow(
                        track = track,
                        durationMs = durationMs,
                        playheadMs = playheadMs,
                        selectedMs = selectedKeyframeTime,
                        // A tap or a finished drag selects the keyframe at its (new) time.
                        onValueChanged = { time -> selectedKeyframe.value = track.property to time },
                        onDragFinished = { old, new -> viewModel.updateOverlayAnimation(track.property, old, new) },
                        onAddKeyframe = {
                            // The new keyframe takes the track's value at the playhead, so the curve keeps its shape.
                            viewModel.addKeyframe(track.property, Keyframe(playheadMs, track.valueAt(playheadMs)))
                            selectedKeyframe.value = track.property to playheadMs
                        },
                        onDeleteTrack = {
                            viewModel.removeKeyframe(track.property, null)
                            if (selectedKeyframe.value?.first == track.property) {
                                selectedKeyframe.value = null
                            }
                        },
                        flashMs = pulseTimeMs,
                    )
                }

                // Shown while there are fewer tracks than AnimatedProperty entries, so the button
                // is not offered when the sheet would have no rows.
                if (tracks.size < AnimatedProperty.entries.size) {
                    AddTrackButton(onClick = { showAddTrackSheet.value = true })
                }

                // Inspector for the selected keyframe, below the tracks.
                val selection = selectedKeyframe.value
                if (selection != null) {
                    val selProp = selection.first
                    val selTs = selection.second
                    val selTrack = tracks.find { it.property == selProp }
                    // The keyframe is matched by exact time, which is why every time change below
                    // also rewrites the selection.
                    val selKf = selTrack?.keyframes?.find { it.timeMs == selTs }
                    if (selTrack != null && selKf != null) {
                        Box(modifier = Modifier.height(CinemaDimens.spaceLarge))
                        // Changing the time moves the keyframe, then points the selection at the
                        // new time, so the check above does not drop it. Value and easing edits
                        // resend a copy at the same time through addKeyframe. Delete removes that
                        // one keyframe and clears the selection.
                        KeyframeInspector(
                            property = selProp,
                            keyframe = selKf,
                            durationMs = durationMs,
                            onTimeChange = { newTime -> viewModel.updateOverlayAnimation(selProp, selTs, newTime); selectedKeyframe.value = selProp to newTime },
                            onValueChange = { newValue -> viewModel.addKeyframe(selProp, selKf.copy(value = newValue)) },
                            onEasingChange = { newCurve -> viewModel.addKeyframe(selProp, selKf.copy(easing = newCurve)) },
                            onDelete = { viewModel.removeKeyframe(selProp, selTs); selectedKeyframe.value = null },
                        )
                    }
                }

                Box(modifier = Modifier.height(CinemaDimens.spaceLarge))
            }
        }
    }

    // Drawn after the dialog, so the sheet opens while the studio stays open. existing is rebuilt
    // from the current tracks, so the sheet leaves out properties that already have a track.
    if (showAddTrackSheet.value) {
        AddTrackSheet(
            existing = tracks.map { it.property }.toSet(),
            onDismiss = { showAddTrackSheet.value = false },
            // Adds the property's first keyframe at the playhead and closes the sheet.
            onAdd = TimelineLazyBuilder(0, playheadMs, viewModel, showAddTrackSheet),
        )
    }
}

/**
 * Editor for one keyframe: a header with the track color, name and delete button, then a time
 * slider, a value slider whose range depends on the property, and an easing chip strip. The
 * sliders keep drag values locally and call their callbacks only on release and only if the value
 * changed.
 */
@Composable
private fun KeyframeInspector(
    property: AnimatedProperty, keyframe: Keyframe, durationMs: Long, onTimeChange: (Long) -> Unit, onValueChange: (Float) -> Unit, onEasingChange: (EasingCurve) -> Unit,
    onDelete: () -> Unit,
) {
    // At least 1 ms, so the time slider always has a non-empty range.
    val safeDuration = durationMs.coerceAtLeast(1L)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CinemaDimens.spaceMedium))
            .background(EditorColors.blueAccent)
            .padding(CinemaDimens.spaceLarge),
    ) {
        // Inspector header: track color + name, delete button.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(property.color),
                )
                Box(modifier = Modifier.width(CinemaDimens.spaceSmall))
                Text(
                    text = property.label,
                    color = EditorColors.white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(EditorColors.greenAccent)
                    .clickable(onClick = onDelete),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = stringResource(R.string.editor_keyframe_inspector_delete),
                    modifier = Modifier.size(16.dp),
                    tint = EditorColors.white,
                )
            }
        }

        Box(modifier = Modifier.height(CinemaDimens.spaceMedium))

        // Time row. Dragging edits a local copy; release commits it.
        val timeOverride = remember(property, keyframe.timeMs) { mutableStateOf<Long?>(null) }
        val timeMs = timeOverride.value ?: keyframe.timeMs
        Text(
            text = stringResource(R.string.editor_keyframe_inspector_time, timeMs / 1000f),
            color = EditorColors.whiteStrong,
            fontSize = 12.sp,
        )
        SlimSlider(
            value = timeMs.toFloat(),
            onValueChange = { timeOverride.value = it.toLong().coerceIn(0L, safeDuration) },
            onValueChangeFinished = {
                val pending = timeOverride.value
                if (pending != null && pending != keyframe.timeMs) onTimeChange(pending)
            },
            valueRange = 0f..safeDuration.toFloat(),
            progressColor = EditorColors.themeSurface,
            thumbColor = EditorColors.themeSurface,
        )

        Box(modifier = Modifier.height(CinemaDimens.spaceSmall))

        // Value row + slider; the range depends on the property.
        val valueOverride = remember(property, keyframe.timeMs) { mutableStateOf<Float?>(null) }
        // Per-property slider bounds: scale 0..3, opacity 0..1, position ±500, rotation ±360. A
        // stored value outside its range is shown as is until the slider is dragged.
        val range = when (property) {
            AnimatedProperty.SCALE -> 0f..3f
            AnimatedProperty.OPACITY -> 0f..1f
            AnimatedProperty.POSITION_X, AnimatedProperty.POSITION_Y -> -500f..500f
            AnimatedProperty.ROTATION -> -360f..360f
        }
        val value = valueOverride.value ?: keyframe.value
        Text(
            text = stringResource(R.string.editor_keyframe_inspector_value, value),
            color = EditorColors.whiteStrong,
            fontSize = 12.sp,
        )
        SlimSlider(
            value = value,
            onValueChange = { valueOverride.value = it.coerceIn(range) },
            onValueChangeFinished = {
                val pending = valueOverride.value
                if (pending != null && pending != keyframe.value) onValueChange(pending)
            },
            valueRange = range,
            progressColor = EditorColors.themeSurface,
            thumbColor = EditorColors.themeSurface,
        )

        Box(modifier = Modifier.height(CinemaDimens.spaceMedium))

        // Easing chip strip; the chip of the keyframe's easing is highlighted.
        Text(
            text = stringResource(R.string.editor_keyframe_inspector_easing),
            modifier = Modifier.padding(bottom = CinemaDimens.gap),
            color = EditorColors.whiteStrong,
            fontSize = 12.sp,
        )
        // The strip highlights by kind; the lambda skips the callback when the tapped curve equals
        // the keyframe's current one.
        EasingChipStrip(
            selected = keyframe.easing,
            onSelect = { curve -> if (curve != keyframe.easing) onEasingChange(curve) },
        )
    }
}

/**
 * Horizontally scrolling row with one chip per easingCurves entry; each tap passes that list's
 * instance to onSelect.
 */
@Composable
private fun EasingChipStrip(selected: EasingCurve, onSelect: (EasingCurve) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(CinemaDimens.gap),
        verticalAlignment = Alignment.Top,
    ) {
        easingCurves.forEach { curve ->
            val isSelected = isSameEasingType(curve, selected)
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(CinemaDimens.spaceSmall))
                    .background(if (isSelected) EditorColors.themeSurface else EditorColors.greenAccent)
                    .clickable { onSelect(curve) }
                    .padding(horizontal = CinemaDimens.spaceSmall, vertical = CinemaDimens.gap),
            ) {
                val labelResId = when (curve) {
                    is EasingCurve.Linear -> R.string.editor_keyframe_easing_linear
                    is EasingCurve.EaseIn -> R.string.editor_keyframe_easing_ease_in
                    is EasingCurve.EaseOut -> R.string.editor_keyframe_easing_ease_out
                    is EasingCurve.EaseInOut -> R.string.editor_keyframe_easing_ease_in_out
                    is EasingCurve.Spring -> R.string.editor_keyframe_easing_spring
                    is EasingCurve.Bounce -> R.string.editor_keyframe_easing_bounce
                    is EasingCurve.CustomBezier -> R.string.editor_keyframe_easing_linear
                }
                Text(
                    text = stringResource(labelResId),
                    color = if (isSelected) Color.Black else EditorColors.white,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    maxLines = 1,
                )
            }
        }
    }
}
