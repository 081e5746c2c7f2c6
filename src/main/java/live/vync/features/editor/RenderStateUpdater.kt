package live.vync.features.editor

import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.FilterModel
import render.filter.FilterRenderer

/**
 * Pushes the current adjustments, segmentation mask and background into the GL
 * renderer and triggers a frame.
 */
class RenderStateUpdater(
    val glRenderer: FilterRenderer,
    val bitmap: Bitmap,
    val viewModel: ImageEditorViewModel,
    val state: State<ImageEditorState>,
) : (GLSurfaceView) -> Unit {
    override fun invoke(view: GLSurfaceView) {
        glRenderer.sourceBitmap = bitmap
        // The source is flagged dirty on every call, so the bitmap is pushed again each time.
        glRenderer.sourceDirty = true
        val currentState = state.value
        glRenderer.brightness = currentState.brightness
        glRenderer.contrast = currentState.contrast
        glRenderer.saturation = currentState.saturation
        glRenderer.rotation = currentState.rotation
        // Background composite mode as the renderer's integer code.
        val mode = if (viewModel.segmentationMask != null) {
            when (currentState.backgroundMode) {
                BackgroundMode.NONE -> 0
                BackgroundMode.COLOR -> 1
                BackgroundMode.BLUR -> 2
                BackgroundMode.IMAGE -> 3
            }
        } else {
            0 // no mask yet -> show the plain frame
        }
        val mask = viewModel.segmentationMask
        val colorArgb = currentState.backgroundColor.toArgb()
        val sharedBg = currentState.backgroundImage
        val blurRadius = currentState.backgroundBlurRadius
        // Push only on change; a cleared mask releases its GL texture.
        if (mask != glRenderer.maskBitmap) {
            glRenderer.maskBitmap = mask
            // Only a new bitmap needs an upload; a null mask asks for release instead.
            glRenderer.maskDirty = mask != null
            if (mask == null) {
                glRenderer.releaseMaskTexture = true
            }
        }
        // A cleared background releases its GL texture.
        if (sharedBg != null) {
            // The background image travels through the renderer's lut slot and is re-flagged only
            // when it changes.
            if (sharedBg != glRenderer.lutBitmap) {
                glRenderer.lutBitmap = sharedBg
                glRenderer.lutDirty = true
            }
        } else if (glRenderer.lutBitmap != null) {
            glRenderer.lutBitmap = null
            glRenderer.releaseLutTexture = true
        }
        glRenderer.backgroundColor = colorArgb
        // Without a mask, this stays 0 whatever background mode the state holds.
        glRenderer.backgroundMode = mode
        glRenderer.blurRadius = blurRadius
        // Values set above show only once a frame is drawn, which this asks for.
        view.requestRender()
    }
}

/** Moves the selected filter by the given step, wrapping around the filter list. */
class FilterCycler(
    val viewModel: VideoEditorViewModel,
    val filters: State<List<FilterModel>>,
    val editorState: State<VideoEditorUiState>,
    val filterLabel: MutableState<String>,
) : (Int) -> Unit {
    override fun invoke(step: Int) {
        // An empty filter list makes the step a no-op.
        if (filters.value.isNotEmpty()) {
            val currentIndex = filters.value.indexOfFirst {
                it.type == editorState.value.filterType && it.lutPath == editorState.value.lutPath
            }
            // If the current filter is not in the list, stepping starts from index 0.
            val fromIndex = if (currentIndex == -1) 0 else currentIndex
            val size = filters.value.size
            // Negative steps wrap back to the end of the list.
            val nextIndex = if (size > 0) ((fromIndex + step) % size + size) % size else 0
            val filter = filters.value[nextIndex]
            viewModel.selectFilter(filter)
            filterLabel.value = filter.name
        }
    }
}
