/*
 * Builds the video editor screen in Compose over a VideoEditorViewModel, which holds all editing
 * state and does every edit, while the screen only reads its state flow and calls its methods. The
 * player preview fills a black box; the overlay and frame layers sit centred over it at the
 * video's aspect ratio; the top bar and the bottom tool panels and mode bar come above those.
 * Gesture layers open an edit with rememberSnapshot or reframeSegment and close it with
 * commitPendingEdit, so a whole gesture becomes one undo step. An export runs saveVideo, then
 * hands the file to the caller or copies it into MediaStore.
 */
@file:JvmName("VideoEditorScreenKt")

package live.vync.features.editor

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import java.io.File
import live.social.R
import live.vync.features.editor.cinema.panels.AudioPanel
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import live.vync.features.editor.cinema.panels.TextPanel
import live.vync.features.editor.cinema.panels.TrimPanel
import live.vync.features.editor.cinema.panels.StylePanel
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.panels.OverlayPanel
import live.vync.features.editor.components.DraggableSticker
import live.vync.features.editor.cinema.panels.remainingTime
import live.vync.features.editor.components.DraggableText
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import live.vync.features.editor.cinema.panels.ExportAction
import live.vync.features.editor.cinema.panels.ExportOptionsSheet
import live.vync.features.editor.models.ExportResolution
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import live.vync.features.editor.cinema.VideoDrawingLayer
import live.vync.features.editor.cinema.panels.DrawActionBar
import live.vync.features.editor.cinema.panels.DrawToolRow
import live.vync.features.editor.cinema.panels.ReframePanel
import live.vync.features.editor.cinema.animation.KeyframeStudio

/**
 * The video editor over the post composer: the timeline's preview (a tap plays or pauses it),
 * close, undo and redo, the tools' panels (clips and frame, audio, text, style, stickers, reframe, drawing), a layer's
 * keyframe studio and the export. An export for the post hands the exported file and the
 * chosen soundtrack's id to [onSave]; one for the device goes to the gallery.
 */
@Composable
fun VideoEditorScreen(
    videoUri: Uri,
    onDismiss: () -> Unit,
    onSave: (Uri, String?) -> Unit,
    trimMaxDuration: Long? = null,
    viewModel: VideoEditorViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Collection follows the lifecycle, so the screen stops reading state while it is below the
    // started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The export sheet's visibility is plain remembered UI state, not view model state, so it
    // resets to hidden on a configuration change.
    var showExport by remember { mutableStateOf(false) }
    // A null mode means no tool is open, so no panel is drawn above the mode bar.
    val panel = state.selectedMode
    // The load runs on first composition and again only when the uri or the trim limit changes,
    // not on every recomposition.
    LaunchedEffect(videoUri, trimMaxDuration) { viewModel.load(videoUri, trimMaxDuration) }

    // Children of this box draw in order, so later ones sit on top and get touches first where
    // they overlap.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The factory makes the PlayerView once with its built-in controls hidden; update attaches
        // the view model's player, and a tap anywhere not taken by a layer above toggles playback.
        AndroidView(
            factory = { PlayerView(it).apply { useController = false } },
            update = { it.player = viewModel.exoPlayer },
            modifier = Modifier.fillMaxSize().clickable { viewModel.togglePlayback() },
        )
        // Both layers use the same centre alignment and aspect ratio, so their coordinates line up
        // over the same frame area.
        OverlayLayers(state, viewModel, Modifier.align(Alignment.Center))
        // Placed after the overlays, so while Draw or Reframe is open this layer takes touches
        // over the frame before the stickers and text.
        FrameLayer(state, viewModel, Modifier.align(Alignment.Center))
        // While drawing, the drawing's own Clear and Done stand in for the top bar.
        DrawActionBar(viewModel, panel == CinemaTool.DRAW, Modifier.align(Alignment.TopEnd))
        // The bar is dropped entirely in Draw mode rather than disabled.
        if (panel != CinemaTool.DRAW) Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onDismiss) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.editor_close), tint = Color.White)
            }
            Spacer(modifier = Modifier.weight(1f))
            // Undo and redo are enabled only by the flags the view model keeps in its state.
            TextButton(onClick = viewModel::undo, enabled = state.canUndo) { Text(stringResource(R.string.editor_undo)) }
            TextButton(onClick = viewModel::redo, enabled = state.canRedo) { Text(stringResource(R.string.editor_redo)) }
            // Export stays disabled with no clips and while an export runs, so a second export
            // cannot start on top of the first.
            TextButton(onClick = { showExport = true }, enabled = state.segments.isNotEmpty() && !state.isExporting) {
                Text(stringResource(R.string.editor_export))
            }
        }
        // The open tool's panel above the row of tools; a tap on the open tool closes it.
        Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding()) {
            // The panel box is capped at 360dp and scrolls, so tall panels do not push the mode
            // bar off screen.
            panel?.let { tool ->
                Box(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp).background(Color.Black.copy(alpha = 0.85f))) {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                        when (tool) {
                            CinemaTool.TRIM -> TrimPanel(viewModel)
                            CinemaTool.AUDIO -> AudioPanel(viewModel)
                            CinemaTool.TEXT -> TextPanel(viewModel)
                            CinemaTool.STYLE -> StylePanel(viewModel)
                            // The slider starts at the selected clip's reframe scale; with no
                            // selected clip, or a clip with no reframe, it shows 1.
                            CinemaTool.REFRAME -> ReframePanel(
                                state.segments.firstOrNull { it.id == state.selectedSegmentId }?.reframe?.scale ?: 1f,
                                viewModel::resetReframe,
                            )
                            CinemaTool.DRAW -> DrawToolRow(viewModel, true, state.selectedDrawingTool, state.currentDrawingColor, state.currentDrawingStrokeWidth)
                            else -> OverlayPanel(viewModel)
                        }
                    }
                }
            }
            // The mode bar scrolls sideways when the labels are wider than the screen.
            Row(modifier = Modifier.align(Alignment.CenterHorizontally).horizontalScroll(rememberScrollState())) {
                for (tool in panelTools) {
                    TextButton(onClick = { viewModel.setActiveTool(tool) }) {
                        // The open tool's label is full white and the rest are at 70% alpha.
                        Text(stringResource(tool.labelRes), color = if (panel == tool) Color.White else Color.White.copy(alpha = 0.7f))
                    }
                }
            }
        }
        // Export progress is divided by 100 to fit the indicator's 0 to 1 range; 45 shows as 0.45.
        if (state.isExporting) {
            CircularProgressIndicator(
                progress = { state.exportProgress / 100f },
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
            )
        }
    }

    // The keyframe studio of the layer whose row opened it (setAnimationTarget); Done or back closes it.
    KeyframeStudio(viewModel)

    // Choosing an option hides the sheet before the export starts, so the progress indicator is
    // the only feedback while it runs.
    if (showExport) {
        ExportOptionsSheet(
            sourceHeight = state.videoHeight,
            durationMs = VideoEditorViewModel.totalDurationMs(state.segments),
            onDismiss = { showExport = false },
        ) { resolution, action ->
            showExport = false
            // "Original" exports at the highest quality the source allows.
            val quality = resolution ?: ExportResolution.getAvailableResolutions(state.videoHeight).firstOrNull()
                ?: ExportResolution.RES_1080P
            // The soundtrack id is read once when the option is chosen, before the export
            // finishes.
            val soundId = state.selectedAudioTrack?.id
            // A failed export, or one with no path, returns here, so neither the caller nor the
            // gallery gets a file.
            viewModel.saveVideo(quality, false) { success, path ->
                if (!success || path == null) return@saveVideo
                if (action == ExportAction.USE_IN_VYNC) {
                    // The caller receives a file scheme uri for the exported path.
                    onSave(Uri.fromFile(File(path)), soundId)
                } else {
                    // The exported file is copied, not moved, so it stays where the export wrote
                    // it.
                    saveToGallery(context, File(path))
                    Toast.makeText(context, R.string.editor_export_saved_to_gallery, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/** The tools whose panels the editor opens. */
private val panelTools = CinemaTool.modes

/** Copies an exported video into the shared Movies collection. */
private fun saveToGallery(context: Context, file: File) {
    // The row is named after the exported file and typed as mp4.
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        // The relative path column exists only from Android 10; on older versions it is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
    }
    val resolver = context.contentResolver
    // If insert returns null, or no output stream opens, nothing is written; use closes both
    // streams even when the copy throws.
    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } }
    }
}

/**
 * The drawing over the video frame, drawn on while Draw is open (a stroke joins the drawing when the
 * next one starts, on a tap, or when Draw closes); while Reframe is open, a pinch or drag over the
 * frame zooms and pans the selected clip, one undo step a gesture.
 */
@Composable
private fun FrameLayer(state: VideoEditorState, viewModel: VideoEditorViewModel, modifier: Modifier) {
    val draw = state.selectedMode == CinemaTool.DRAW
    val reframe = state.selectedMode == CinemaTool.REFRAME
    // This effect sits before the early return so it still runs when the layer is otherwise
    // hidden; leaving Draw ends any stroke in progress, and it also runs once on first
    // composition.
    LaunchedEffect(draw) { if (!draw) viewModel.endStroke() }
    // With no tool needing input and nothing drawn, the layer takes no space and no touches.
    if (!draw && !reframe && state.drawingStrokes.isEmpty()) return
    // An unknown ratio of zero or less falls back to portrait 9:16; a 1080 by 1920 video gives
    // 0.5625.
    val aspect = state.videoAspectRatio.takeIf { it > 0f } ?: (9f / 16f)
    // Holds the layer's pixel size, which the reframe and stroke calls use to scale their
    // coordinates.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Keyed on Unit, the gesture block is not restarted on recomposition; it still sees the latest
    // size because size is read through its state.
    val reframeInput = if (!reframe) Modifier else Modifier.pointerInput(Unit) {
        awaitEachGesture {
            // Unconsumed is not required, so a gesture starts even when a layer below took the
            // first touch.
            awaitFirstDown(requireUnconsumed = false)
            do {
                val event = awaitPointerEvent()
                val zoom = event.calculateZoom()
                val pan = event.calculatePan()
                // Only a real zoom or pan reaches the view model, and consuming it stops other
                // layers from acting on the same move.
                if (zoom != 1f || pan != Offset.Zero) {
                    viewModel.reframeSegment(zoom, pan.x, pan.y, size.width, size.height)
                    event.changes.forEach { it.consume() }
                }
            } while (event.changes.any { it.pressed })
            // Runs once every pointer is up, closing the gesture's edit as one undo step even when
            // nothing moved.
            viewModel.commitPendingEdit()
        }
    }
    // onSizeChanged comes before the reframe input, so size is known by the time a gesture reads
    // it.
    Box(modifier = modifier.fillMaxWidth().aspectRatio(aspect).onSizeChanged { size = it }.then(reframeInput)) {
        // A saved canvas size wins over the current one; the first drawing uses the layer's own
        // size, and the last callback does nothing.
        VideoDrawingLayer(
            state.drawingStrokes,
            state.currentDrawingStroke,
            state.drawingCanvasSize ?: (size.width to size.height),
            draw,
            { x, y, _, _ -> viewModel.startStroke(x, y, size.width, size.height) },
            viewModel::extendStroke,
            viewModel::endStroke,
            {},
        )
    }
}

/**
 * The sticker and text layers over the video frame, each shown while the playhead is inside its
 * window and animated at its own clip time. Dragging, pinching or turning one changes it as one
 * undo step; a tap selects it.
 */
@Composable
private fun OverlayLayers(state: VideoEditorState, viewModel: VideoEditorViewModel, modifier: Modifier) {
    // With no stickers or text there is nothing to lay out, so the box is not built.
    if (state.textOverlays.isEmpty() && state.stickerOverlays.isEmpty()) return
    val aspect = state.videoAspectRatio.takeIf { it > 0f } ?: (9f / 16f)
    // The playhead on the whole timeline is the length of the clips before the current one plus
    // the position within it; clips of 4000 and 3000 ms with index 1 at 500 ms give 4500.
    val timelineMs = VideoEditorViewModel.totalDurationMs(state.segments.take(state.currentSegmentIndex)) + state.currentPosition
    // The constraints give the frame's size in pixels, which the layers need for their positions.
    BoxWithConstraints(modifier = modifier.fillMaxWidth().aspectRatio(aspect)) {
        val width = constraints.maxWidth.toFloat()
        val height = constraints.maxHeight.toFloat()
        val totalMs = VideoEditorViewModel.totalDurationMs(state.segments)
        for (sticker in state.stickerOverlays) {
            // The window is half-open: a sticker from 1000 to 3000 ms shows from 1000 up to 2999
            // and is hidden at 3000.
            if (timelineMs < sticker.startMs || timelineMs >= sticker.endMs) continue
            // Sticker moves are stored as fractions of the frame, x over width and y over height;
            // the start and end callbacks open and commit one undo step, and the clip time is the
            // playhead minus the start, 4500 minus 1000 giving 3500.
            DraggableSticker(
                sticker,
                sticker.id == state.selectedStickerId,
                width,
                height,
                { x, y -> viewModel.transformStickerOverlay(sticker.id) { it.copy(x = x / width, y = y / height) } },
                { scale -> viewModel.transformStickerOverlay(sticker.id) { it.copy(scale = scale) } },
                { rotation -> viewModel.transformStickerOverlay(sticker.id) { it.copy(rotation = rotation) } },
                { viewModel.selectStickerOverlay(sticker.id) },
                { viewModel.removeStickerOverlay(sticker.id) },
                { viewModel.rememberSnapshot() },
                { viewModel.commitPendingEdit() },
                timelineMs - sticker.startMs,
                remainingTime(sticker.startMs, sticker.endMs, totalMs),
            )
        }
        // Text is laid out after the stickers, so a text layer draws over a sticker where they
        // overlap; its moves pass x and y on unchanged.
        for (overlay in state.textOverlays) {
            if (timelineMs < overlay.startMs || timelineMs >= overlay.endMs) continue
            DraggableText(
                overlay,
                overlay.id == state.selectedTextId,
                width,
                height,
                { x, y -> viewModel.transformTextOverlay(overlay.id) { it.copy(x = x, y = y) } },
                { scale -> viewModel.transformTextOverlay(overlay.id) { it.copy(scale = scale) } },
                { rotation -> viewModel.transformTextOverlay(overlay.id) { it.copy(rotation = rotation) } },
                { viewModel.selectTextOverlay(overlay.id) },
                { viewModel.removeTextOverlay(overlay.id) },
                { viewModel.rememberSnapshot() },
                { viewModel.commitPendingEdit() },
                timelineMs - overlay.startMs,
                remainingTime(overlay.startMs, overlay.endMs, totalMs),
            )
        }
    }
}
