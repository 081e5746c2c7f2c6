/*
 * Resets the editor view model for a new source bitmap, starts filter preview generation, and,
 * when a saved config is given, restores its edit settings. State, mask, history and snapshot are
 * cleared first so nothing from an earlier image carries over. The config is copied in last, so it
 * lands on top of the fresh defaults. Any earlier preview job is cancelled before a new one starts
 * on Dispatchers.Default.
 */
package live.vync.features.editor

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.features.editor.models.EditHistory
import live.vync.features.editor.models.ImageEditorConfig

internal suspend fun initializeImageEditor(
    viewModel: ImageEditorViewModel,
    bitmap: Bitmap,
    initialState: ImageEditorConfig?
) {
    viewModel.uiState.value = ImageEditorState()
    viewModel.segmentationMask = null
    viewModel._history.value = EditHistory()
    viewModel.activeSnapshot = null
    viewModel.segmentationMask = null
    viewModel._history.value = EditHistory()
    viewModel.activeSnapshot = null
    // hasSubject returns to unknown, and maskVersion becomes one past the fresh state's value so
    // observers of that number see a change.
    viewModel.uiState.update { current ->
        current.copy(
            originalImage = bitmap,
            hasSubject = null,
            maskVersion = current.maskVersion + 1
        )
    }

    // The filter list is read once here, and the launched job works on that value.
    val filters = viewModel._filters.value
    viewModel.generateRealTimePreviewsJob?.cancel()
    viewModel.generateRealTimePreviewsJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
        viewModel.generateFilterPreviews(this, filters)
    }

    // Only the listed fields come from the config; originalImage and the mask version keep the
    // values set above.
    initialState?.let { config ->
        viewModel.uiState.update { current ->
            current.copy(
                brightness = config.brightness,
                contrast = config.contrast,
                saturation = config.saturation,
                drawingPaths = config.drawingPaths,
                textOverlays = config.textOverlays,
                stickerOverlays = config.stickerOverlays,
                selectedFilter = config.selectedFilter,
                customLutPath = config.customLutPath,
                selectedAspectRatio = config.selectedAspectRatio,
                cropRect = config.cropRect,
                rotation = config.rotation,
                backgroundMode = config.backgroundMode,
                backgroundColor = config.backgroundColor,
                backgroundBlurRadius = config.backgroundBlurRadius
            )
        }
    }
}
