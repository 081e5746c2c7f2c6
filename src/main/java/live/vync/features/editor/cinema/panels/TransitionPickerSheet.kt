/*
 * Shows a bottom sheet for choosing the transition that leads into one timeline segment, and plays
 * a looping sample of that transition. TransitionPickerSheet reads the editor state and lays out a
 * grid of TransitionTile items, each of whose clicks calls model.setTransition. When the segment's
 * transition is not NONE, it also adds a TransitionPreviewCard. The card builds one
 * CompositionPlayer on demand, feeds it a two-clip composition from CompositionBuilder sized by
 * the chosen aspect ratio, and releases it when the card leaves composition. transitionIcon,
 * transitionLabel and clipDurationMs are small lookups and arithmetic used by the sheet and the
 * tiles.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BlurOn
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Gradient
import androidx.compose.material.icons.filled.KeyboardDoubleArrowDown
import androidx.compose.material.icons.filled.KeyboardDoubleArrowLeft
import androidx.compose.material.icons.filled.KeyboardDoubleArrowRight
import androidx.compose.material.icons.filled.KeyboardDoubleArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.effect.MultipleInputVideoGraph
import androidx.media3.transformer.CompositionPlayer
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.TransitionType
import live.vync.features.editor.cinema.TransitionWindow
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.utils.CompositionBuilder
import live.vync.features.editor.utils.CompositionMode
import live.vync.features.editor.utils.PreviewPlayer
import modifiers.roundedCorners

/**
 * Compose [ModalBottomSheet] for picking the transition into a segment:
 * a grid of transition types (None / Fade / Dissolve / Wipe Left /
 * Wipe Right / Wipe Up / Wipe Down) plus a live preview of the
 * selected one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransitionPickerSheet(
    model: VideoEditorViewModel,
    segmentId: String,
    onDismiss: () -> Unit,
) {
    // collectAsState recomposes this sheet on every state emission, so after a tile click the
    // highlight and preview follow the new transition stored for the segment.
    val state by model.state.collectAsState()
    val idx = state.segments.indexOfFirst { it.id == segmentId }
    // indexOfFirst yields -1 when no segment has this id, so both -1 and 0 leave early, and idx -
    // 1 further down is never negative.
    if (idx <= 0) {
        // Segment missing or first in the timeline: there is no
        // transition into it to pick.
        onDismiss()
        return
    }
    val incoming = state.segments[idx]
    val view = LocalHapticFeedback.current
    // skipPartiallyExpanded makes the sheet open straight to full height with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = EditorColors.greenAccent,
        contentColor = EditorColors.white,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = CinemaDimens.sheetPadding, vertical = CinemaDimens.sectionGap),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title bar
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.editor_transitions_title),
                    color = EditorColors.white,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A 36dp circular hit target that calls onDismiss directly rather than animating
                // sheetState closed first.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.editor_close),
                        modifier = Modifier.size(20.dp),
                        tint = EditorColors.amberAccent,
                    )
                }
            }

            Spacer(modifier = Modifier.height(CinemaDimens.sheetPadding))

            // ── Transition grid, four per row ─────────────────────────
            val all = TransitionType.values().toList()
            // TransitionType has exactly seven constants, because transitionIcon's when has no
            // else branch, so chunking by 4 gives a row of 4 and then a row of 3, in enum
            // declaration order.
            val cols = 4
            all.chunked(cols).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // isActive compares against the segment in the current state, so the highlight
                    // moves only once setTransition has updated the state and this recomposes.
                    row.forEach { t ->
                        TransitionTile(
                            transition = t,
                            isActive = t == incoming.transition,
                            onClick = {
                                view.performHapticFeedback(HapticFeedbackType.LongPress)
                                model.setTransition(segmentId, t)
                            },
                        )
                    }
                    // Pads a short last row with 60dp spacers, the width of a tile's icon box;
                    // with seven types the second row has 3 tiles and gets one spacer.
                    repeat(cols - row.size) {
                        Spacer(modifier = Modifier.width((60).dp))
                    }
                }
                // Adds 16 of vertical space after every row, including the last.
                ComposeHelpers.addSpacerHeight(16f, Modifier)
            }

            // ── Live preview ──────────────────────────────────────────
            // Two-clip sample of the selected transition: the previous
            // segment into this one. The sample length is capped at
            // 0.5 s and at half of the shorter clip.
            if (incoming.transition != TransitionType.NONE) {
                // idx is at least 1 here, so prev is the segment directly before the incoming one.
                val prev = state.segments[idx - 1]
                val prevMs = clipDurationMs(prev)
                val curMs = clipDurationMs(incoming)
                // Each duration is halved before the cap is applied: for example prevMs 2,000,000
                // and curMs 600,000 give halves of 1,000,000 and 300,000, so sampleDur is 300,000.
                val sampleDur = minOf(500_000L, minOf(prevMs / 2, curMs / 2))
                val sheetW: Int
                val sheetH: Int
                // Picks the canvas size handed to the composition; the when has no else, so every
                // AspectRatio constant must assign both sizes.
                when (state.selectedAspectRatio) {
                    AspectRatio.ORIGINAL,
                    AspectRatio.FREE,
                    -> {
                        var w = state.videoWidth
                        var h = state.videoHeight
                        // Uses the source dimensions only when both are known and positive;
                        // otherwise it falls back to a 1080x1920 portrait canvas.
                        if (w > 0 && h > 0) {
                            // Rotated sources swap width and height.
                            if (state.rotation % 180f != 0f) {
                                // With rotation 90 or 270, a 1920x1080 source becomes 1080x1920;
                                // with 0 or 180 it is left unchanged.
                                val tmp = h
                                h = w
                                w = tmp
                            }
                            sheetW = w
                            sheetH = h
                        } else {
                            sheetW = 1080
                            sheetH = 1920
                        }
                    }
                    AspectRatio.SQUARE -> {
                        sheetW = 1080
                        sheetH = 1080
                    }
                    // 810 is 1080 × 3 / 4.
                    AspectRatio.RATIO_4_3 -> {
                        sheetW = 1080
                        sheetH = 810
                    }
                    // 1440 is 1080 × 4 / 3.
                    AspectRatio.RATIO_3_4 -> {
                        sheetW = 1080
                        sheetH = 1440
                    }
                    // 1080 × 9 / 16 is 607.5, kept as 607.
                    AspectRatio.RATIO_16_9 -> {
                        sheetW = 1080
                        sheetH = 607
                    }
                }
                // onShown pauses editor playback so that only the sample plays while the card is
                // visible.
                TransitionPreviewCard(
                    prev = prev,
                    current = incoming,
                    window = TransitionWindow(sampleDur, incoming.transition),
                    canvasWidth = sheetW,
                    canvasHeight = sheetH,
                    onShown = { model.pausePlayback() },
                )
            }

            Spacer(modifier = Modifier.height(CinemaDimens.sectionGap))
        }
    }
}

/**
 * Owns one preview player for as long as it stays in composition. It loads the prev-into-current
 * sample whenever the segment, its transition or the window changes, and falls back to a plain box
 * once the player reports an error.
 */
@Composable
private fun TransitionPreviewCard(
    prev: VideoSegment,
    current: VideoSegment,
    window: TransitionWindow,
    canvasWidth: Int,
    canvasHeight: Int,
    onShown: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered once, so recompositions and re-keyed effects reuse the same PreviewPlayer instead
    // of creating another.
    val player = remember { PreviewPlayer(context) }
    val previewFailed = remember { mutableStateOf(false) }

    LaunchedEffect(player) {
        // Keyed on the player, so the callback is set once; after it fires, the surface below is
        // replaced by a plain box.
        player.onError = { previewFailed.value = true }
    }

    LaunchedEffect(Unit) {
        // The Unit key makes this run once each time the card enters composition, not on every
        // recomposition.
        onShown()
    }

    // Rebuild the sample whenever the segment, its transition or the
    // window changes; the player is created once and then reused.
    LaunchedEffect(current.id, current.transition, window) {
        // Any exception while creating, loading, preparing or playing is caught and passed to
        // reportError("show") instead of escaping the effect.
        runCatching {
            val already = player.player
            // Only the first run creates a player; later runs load the new composition into the
            // existing one.
            val vc = if (already != null) {
                already
            } else {
                // MultipleInputVideoGraph lets the player composite more than one input sequence,
                // which a blend of two clips requires.
                val created = CompositionPlayer.Builder(player.context)
                    .setVideoGraphFactory(MultipleInputVideoGraph.Factory())
                    .build()
                // REPEAT_MODE_ALL loops the short sample, and volume 0 keeps it silent.
                created.repeatMode = Player.REPEAT_MODE_ALL
                created.volume = 0f
                // The surface is attached here only if the PreviewPlayer already has one at this
                // point.
                player.surfaceView?.let { created.setVideoSurfaceView(it) }
                player.player = created
                created
            }
            // CompositionPlayer needs a composition set before prepare; on later runs this
            // replaces what the already prepared player is showing.
            vc.setComposition(
                CompositionBuilder.buildTransitionComposition(
                    prev,
                    current,
                    window,
                    canvasWidth,
                    canvasHeight,
                    true,
                    CompositionMode.PREVIEW,
                ),
            )
            // The prepared flag keeps prepare to a single call per player, so later runs only swap
            // the composition and call play.
            if (!player.prepared) {
                vc.prepare()
                player.prepared = true
            }
            vc.play()
        }.onFailure { player.reportError("show") }
    }

    DisposableEffect(Unit) {
        // Runs when the card leaves composition, for example when the transition becomes NONE or
        // the sheet closes; a later card builds a new player.
        onDispose { player.release() }
    }

    Text(
        text = stringResource(R.string.editor_panel_transition_preview),
        modifier = Modifier.padding(top = CinemaDimens.previewLabelGap, bottom = CinemaDimens.sectionGap),
        color = EditorColors.redAccent,
        fontSize = 12.sp,
    )
    // The frame is always 16:9, whatever canvas size the composition was built with.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .roundedCorners(12)
            .background(EditorColors.blueAccent),
        contentAlignment = Alignment.TopStart,
    ) {
        // Nothing in this file sets the flag back to false, so after an error this card keeps
        // showing the placeholder.
        if (previewFailed.value) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(EditorColors.greenAccent))
        } else {
            // The factory runs once per AndroidView, so the surface view is built a single time
            // while the view stays in composition.
            AndroidView(
                factory = { player.buildSurfaceView() },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Draws one selectable tile: a 60dp rounded box holding the icon, with the label below. Active
 * tiles use themeSurface for tint and text and a 20% themeSurface background, while inactive ones
 * use amberAccent on indigoAccent.
 */
@Composable
private fun TransitionTile(
    transition: TransitionType,
    isActive: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick), // no ripple

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .roundedCorners(12)
                .background(if (isActive) EditorColors.themeSurface.copy(alpha = 0.2f) else EditorColors.indigoAccent),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = transitionIcon(transition),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = if (isActive) {
                    EditorColors.themeSurface
                } else {
                    EditorColors.amberAccent
                },
            )
        }
        Spacer(modifier = Modifier.height(CinemaDimens.tileLabelGap))
        Text(
            text = transitionLabel(transition),
            color = if (isActive) EditorColors.themeSurface else EditorColors.amberAccent,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * The when has no else, so adding a TransitionType constant fails to compile here until it is
 * given an icon.
 */
fun transitionIcon(t: TransitionType): ImageVector = when (t) {
    TransitionType.NONE -> Icons.Filled.Block
    TransitionType.FADE -> Icons.Filled.Gradient
    TransitionType.DISSOLVE -> Icons.Filled.BlurOn
    TransitionType.WIPE_LEFT -> Icons.Filled.KeyboardDoubleArrowLeft
    TransitionType.WIPE_RIGHT -> Icons.Filled.KeyboardDoubleArrowRight
    TransitionType.WIPE_UP -> Icons.Filled.KeyboardDoubleArrowUp
    TransitionType.WIPE_DOWN -> Icons.Filled.KeyboardDoubleArrowDown
}

/**
 * Must be Composable because stringResource reads resources through the composition, so it can
 * only be called from composable code such as TransitionTile.
 */
@androidx.compose.runtime.Composable
private fun transitionLabel(t: TransitionType): String = stringResource(when (t) {
    TransitionType.NONE -> R.string.editor_transition_none
    TransitionType.FADE -> R.string.editor_transition_fade
    TransitionType.DISSOLVE -> R.string.editor_transition_dissolve
    TransitionType.WIPE_LEFT -> R.string.editor_transition_wipe_left
    TransitionType.WIPE_RIGHT -> R.string.editor_transition_wipe_right
    TransitionType.WIPE_UP -> R.string.editor_transition_wipe_up
    TransitionType.WIPE_DOWN -> R.string.editor_transition_wipe_down
})

/**
 * Trim length is multiplied by 1000 and divided by speed. A negative trim length counts as 0, and
 * speed is floored at 0.01 so it never divides by zero. For example, trim 0 to 4000 at speed 2
 * gives round(4000 × 1000 / 2) = 2,000,000.
 */
fun clipDurationMs(s: VideoSegment): Long =
    Math.round((s.trimEnd - s.trimStart).coerceAtLeast(0L) * 1000.0 /
        s.speed.coerceAtLeast(0.01f))
