package live.vync.features.editor.models

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import live.vync.features.editor.components.DrawingPath

/**
 * Immutable snapshot of editor parameters that can be taken from and
 * written back into an ImageEditorState.
 */
data class EditorSnapshot(
    val brightness: Float,
    val contrast: Float,
    val saturation: Float,
    val selectedFilter: FilterType,
    val customLutPath: String?,
    val selectedAspectRatio: AspectRatio,
    val cropRect: Rect?,
    val rotation: Float,
    val textOverlays: List<TextOverlay>,
    val stickerOverlays: List<StickerOverlay>,
    val backgroundMode: BackgroundMode,
    val backgroundColor: Color,
    val backgroundBlurRadius: Float,
    val backgroundImage: Bitmap?,
    val drawingPaths: List<DrawingPath>
)
