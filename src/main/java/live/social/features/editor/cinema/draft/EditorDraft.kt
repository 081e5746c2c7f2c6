package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable
import live.vync.features.editor.models.EditorAudioTrack

/**
 * Snapshot of the cinema editor's state at a point in time.
 *
 * The class is `@Serializable` so the whole draft round-trips through
 * `kotlinx.serialization.json`.
 *
 * Primary media is referenced by URI ([primarySourceUri]) rather than
 * stored in the draft itself.
 */
@Serializable
data class EditorDraft(
    val schemaVersion: Int = 1,
    val savedAtMs: Long,
    val primarySourceUri: String,
    val segments: List<DraftSegment>,
    val textOverlays: List<DraftTextOverlay>,
    val stickerOverlays: List<DraftStickerOverlay>,
    val adjustments: DraftAdjustments,
    val filterType: String,
    val customLutPath: String?,
    val aspectRatio: String,
    val frameBackgroundColorArgb: Int,
    val cropRect: List<Float>?,
    val rotation: Float,
    val cropRotation: Float,
    val flippedH: Boolean,
    val flippedV: Boolean,
    val originalSoundMuted: Boolean,
    val audioTrack: EditorAudioTrack?,
    val voiceoverSegments: List<DraftVoiceoverSegment> = emptyList(),
    val drawingStrokes: List<DraftStroke> = emptyList(),
    val drawingCanvasWidth: Int? = null,
    val drawingCanvasHeight: Int? = null,
)
