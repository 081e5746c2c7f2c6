/*
 * Picks the renderer's bitmap from the selected filter. ORIGINAL clears it. CUSTOM with a path
 * loads a cube LUT file on the IO dispatcher. Every other filter decodes its own resource. Each
 * branch ends with a redraw request on the GL view.
 */
package live.vync.features.editor

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.features.editor.models.FilterType
import render.filter.FilterRenderer

/**
 * Apply the selected filter's LUT (look-up table) to the renderer
 */
internal suspend fun applyFilterLut(
    renderer: FilterRenderer,
    context: Context,
    uiState: State<ImageEditorState>,
    glViewState: MutableState<GLSurfaceView?>
) {
    // A CUSTOM filter whose customLutPath is null fails the next check and falls through to
    // decoding CUSTOM's lutResId.
    if (uiState.value.selectedFilter == FilterType.ORIGINAL) {
        renderer.backgroundBitmap = null
        renderer.backgroundDirty = true
    } else if (uiState.value.selectedFilter == FilterType.CUSTOM &&
               uiState.value.customLutPath != null) {
        // Load custom LUT from file (async)
        withContext(Dispatchers.IO) {
            // loadCustomLut switches back to Main itself to set the bitmap, so the renderer is not
            // touched from the IO thread.
            loadCustomLut(context, uiState, renderer, glViewState)
        }
    } else {
        // Load resource-based LUT (synchronous)
        renderer.backgroundBitmap = BitmapFactory.decodeResource(context.resources, uiState.value.selectedFilter.lutResId)
        renderer.backgroundDirty = true
    }
    glViewState.value?.requestRender()
}
