package live.vync.features.editor.cinema

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import live.vync.features.editor.VideoEditorState
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.models.AdjustmentState
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.EditorAudioTrack
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.models.StickerOverlay
import live.vync.features.editor.models.TextOverlay

/**
 * The undoable part of the video editor's state: what an edit changes and undo/redo, the draft
 * and the restore put back. Selections, playback and export progress are not part of it.
 */
data class EditorDocument(
    @JvmField val segments: List<VideoSegment>,
    @JvmField val textOverlays: List<TextOverlay>,
    @JvmField val stickerOverlays: List<StickerOverlay>,
    @JvmField val adjustmentState: AdjustmentState,
    @JvmField val selectedFilter: FilterType,
    @JvmField val customLutPath: String?,
    @JvmField val selectedAspectRatio: AspectRatio,
    val frameBackgroundColor: Color,
    @JvmField val cropRect: Rect?,
    @JvmField val rotation: Float,
    @JvmField val cropRotation: Float,
    @JvmField val isFlippedHorizontally: Boolean,
    @JvmField val isFlippedVertically: Boolean,
    @JvmField val isOriginalSoundMuted: Boolean,
    @JvmField val selectedAudioTrack: EditorAudioTrack?,
    @JvmField val voiceoverSegments: List<VoiceoverSegment>,
    @JvmField val drawingStrokes: List<DrawingStroke>,
    @JvmField val drawingCanvasSize: Pair<Int, Int>?,
)

/** The document of [state]. */
fun captureSnapshot(state: VideoEditorState): EditorDocument = EditorDocument(
    segments = state.segments,
    textOverlays = state.textOverlays,
    stickerOverlays = state.stickerOverlays,
    adjustmentState = state.adjustmentState,
    selectedFilter = state.selectedFilter,
    customLutPath = state.customLutPath,
    selectedAspectRatio = state.selectedAspectRatio,
    frameBackgroundColor = state.frameBackgroundColor,
    cropRect = state.cropRect,
    rotation = state.rotation,
    cropRotation = state.cropRotation,
    isFlippedHorizontally = state.isFlippedHorizontally,
    isFlippedVertically = state.isFlippedVertically,
    isOriginalSoundMuted = state.isOriginalSoundMuted,
    selectedAudioTrack = state.selectedAudioTrack,
    voiceoverSegments = state.voiceoverSegments,
    drawingStrokes = state.drawingStrokes,
    drawingCanvasSize = state.drawingCanvasSize,
)
