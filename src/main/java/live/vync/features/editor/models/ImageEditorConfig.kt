/*
 * Holds every image editor setting in one immutable value, so changes are made with the data class
 * copy. The defaults are unit tone values, the original filter and ratio, zero rotation, empty
 * overlay lists and no background.
 */
package live.vync.features.editor.models

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import live.vync.features.editor.components.DrawingPath

/**
 * A null cropRect or customLutPath means none has been set, and backgroundColor starts
 * transparent.
 */
data class ImageEditorConfig(
    val brightness: Float = 1f,
    val contrast: Float = 1f,
    val saturation: Float = 1f,
    val selectedFilter: FilterType = FilterType.ORIGINAL,
    val customLutPath: String? = null,
    val selectedAspectRatio: AspectRatio = AspectRatio.ORIGINAL,
    val cropRect: Rect? = null,
    val rotation: Float = 0f,

    val textOverlays: List<TextOverlay> = emptyList(),
    val stickerOverlays: List<StickerOverlay> = emptyList(),
    val drawingPaths: List<DrawingPath> = emptyList(),

    val backgroundMode: BackgroundMode = BackgroundMode.NONE,
    val backgroundColor: Color = Color.Transparent,
    val backgroundBlurRadius: Float = 0f,
)
