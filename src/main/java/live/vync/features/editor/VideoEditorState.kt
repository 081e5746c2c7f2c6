package live.vync.features.editor

import android.net.Uri
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.DrawingStroke
import live.vync.features.editor.cinema.VoiceoverSegment
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.models.AdjustmentState
import live.vync.features.editor.models.AdjustmentTool
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.DrawingTool
import live.vync.features.editor.models.EditorAudioTrack
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.models.StickerOverlay
import live.vync.features.editor.models.TextOverlay

/**
 * Immutable snapshot of the editor screen: a data class with only vals, so it changes through
 * copy(), and equality compares every field, including list contents. Sizes start at zero:
 * duration, videoWidth, videoHeight and videoAspectRatio are 0 until set, so any code dividing by
 * them must check first. With the defaults, videoWidth / videoHeight throws ArithmeticException on
 * Int, and dividing a Float by videoAspectRatio gives Infinity or NaN. Null selectedSegmentId,
 * selectedTextId, selectedStickerId and studioOverlayId mean nothing is selected, and a null
 * cropRect leaves cropping unset.
 */
data class VideoEditorState(
    // Player
    val sourceUri: Uri? = null,
    val isPlaying: Boolean = false,
    val isPlayerReady: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,

    // Adjustments
    val adjustmentState: AdjustmentState = AdjustmentState(),

    // Filter
    val selectedFilter: FilterType = FilterType.ORIGINAL,
    val customLutPath: String? = null,

    // Crop/Rotate
    val cropRect: Rect? = null,
    val rotation: Float = 0f,

    // Text Overlays
    val textOverlays: List<TextOverlay> = emptyList(),

    // Segments (for multi-segment trim/split)
    val segments: List<VideoSegment> = emptyList(),
    val selectedSegmentId: String? = null,
    val currentSegmentIndex: Int = 0,

    // Export
    val isExporting: Boolean = false,
    val exportProgress: Int = 0,
    val exportError: Boolean = false,
    
    // Active Tool Mapping
    val selectedTool: AdjustmentTool = AdjustmentTool.BRIGHTNESS,
    val selectedAspectRatio: AspectRatio = AspectRatio.ORIGINAL,

    // Text & Stickers
    val selectedTextId: String? = null,   // ID of overlay currently being edited
    val selectedStickerId: String? = null, // ID of sticker currently selected
    val showTextInput: Boolean = false,    // Whether the text keyboard overlay is shown
    val currentTextColor: Color = Color.White, // Default text color
    val stickerOverlays: List<StickerOverlay> = emptyList(),
    
    // Video size and frame
    val videoWidth: Int = 0,
    val videoHeight: Int = 0,
    val frameBackgroundColor: Color = Color.Black,
    val isOriginalSoundMuted: Boolean = false,
    val cropRotation: Float = 0f,
    val isFlippedHorizontally: Boolean = false,
    val isFlippedVertically: Boolean = false,

    // Music / Audio Track
    val selectedAudioTrack: EditorAudioTrack? = null,
    val isAudioPreviewPlaying: Boolean = false,
    val videoAspectRatio: Float = 0f,
    
    // Cinema Studio Mode
    val selectedMode: CinemaTool? = null,


    // Voiceover Recording
    val voiceoverSegments: List<VoiceoverSegment> = emptyList(),
    val isRecordingVoiceover: Boolean = false,
    val voiceoverAmplitude: Float = 0f,
    val voiceoverElapsedMs: Long = 0L,
    
    // Timeline Undo/Redo State
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val hasPendingDraft: Boolean = false,

    // Interactive Text & Stickers
    val studioOverlayId: String? = null,
    val studioOverlayIsSticker: Boolean = false,
    val isComparingOriginal: Boolean = false,
    val replacedKeyframePulse: Pair<String, Long>? = null,

    // Drawing
    val drawingStrokes: List<DrawingStroke> = emptyList(),
    val drawingCanvasSize: Pair<Int, Int>? = null,
    val currentDrawingStroke: DrawingStroke? = null,
    val selectedDrawingTool: DrawingTool = DrawingTool.PEN,
    val currentDrawingColor: Color = Color.White,
    val currentDrawingStrokeWidth: Float = 12f,

    // Timeline scrubbing
    val isScrubbingTimeline: Boolean = false,

    // Voiceover take: share of the room left for it that is recorded (0..1)
    val voiceoverProgress: Float = 0f,
    // Preview effects (adjustments, filter) on the player; off while exporting
    val effectsEnabled: Boolean = true,
    val showExportResult: Boolean = false,
    val isTrimming: Boolean = false,
    // Keyframe last added in the animation studio: its property and time
    val selectedKeyframe: Pair<AnimatedProperty, Long>? = null
)
