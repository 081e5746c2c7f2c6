package live.vync.features.editor

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import live.vync.features.editor.components.DrawingPath
import live.vync.features.editor.models.AdjustmentTool
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.DrawingTool
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.models.ImageEditorTab
import live.vync.features.editor.models.StickerOverlay
import live.vync.features.editor.models.TextOverlay

/**
 * State of the image editor.
 */
data class ImageEditorState(
    val originalImage: Bitmap? = null,

    // Adjustments
    val brightness: Float = 1.0f,
    val contrast: Float = 1.0f,
    val saturation: Float = 1.0f,

    // Navigation - Tabs & Tools
    val selectedTab: ImageEditorTab? = ImageEditorTab.ADJUST,
    val selectedTool: AdjustmentTool = AdjustmentTool.BRIGHTNESS,

    // Text Overlay
    val textOverlays: List<TextOverlay> = emptyList(),
    val selectedTextId: String? = null,
    val showTextInput: Boolean = false,
    val currentTextColor: Color = Color.White,

    // Filter
    val selectedFilter: FilterType = FilterType.ORIGINAL,
    val customLutPath: String? = null,

    // Crop/Rotate
    val selectedAspectRatio: AspectRatio = AspectRatio.ORIGINAL,
    val cropRect: Rect? = null,
    val rotation: Float = 0f,

    // Stickers
    val stickerOverlays: List<StickerOverlay> = emptyList(),
    val selectedStickerId: String? = null,

    // Background
    val backgroundMode: BackgroundMode = BackgroundMode.NONE,
    val backgroundColor: Color = Color.Transparent,
    val backgroundBlurRadius: Float = 0f,
    val backgroundImage: Bitmap? = null,
    
    // Drawing
    val isDrawing: Boolean = false,
    val drawingPaths: List<DrawingPath> = emptyList(),
    val currentDrawingPath: DrawingPath? = null,
    val currentDrawingColor: Color = Color.Red,
    val currentStrokeWidth: Float = 10f,
    val selectedDrawingTool: DrawingTool = DrawingTool.PEN,
    
    // Segmentation
    val hasSubject: Boolean? = null,
    val maskVersion: Int = 0,
    val previewVisible: Boolean = false
)

/** The picked image becomes the background, shown in image mode. */
fun ImageEditorState.withBackgroundChanged(image: Bitmap): ImageEditorState =
    copy(backgroundImage = image, backgroundMode = BackgroundMode.IMAGE)
