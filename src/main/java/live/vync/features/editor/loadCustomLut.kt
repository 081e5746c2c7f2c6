/*
 * Decodes the customLutPath asset as a cube LUT on the calling dispatcher and, if a bitmap
 * results, applies it to the renderer on Main.
 */
package live.vync.features.editor

import android.content.Context
import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.features.editor.utils.CubeLutBitmaps
import render.filter.FilterRenderer

/**
 * Load a custom LUT file from assets
 */
internal suspend fun loadCustomLut(
    context: Context,
    uiState: State<ImageEditorState>,
    renderer: FilterRenderer,
    glViewState: MutableState<GLSurfaceView?>
) {
    try {
        // The !! assumes the caller checked the path, as applyFilterLut does; a null throws and is
        // caught below.
        val lutPath = uiState.value.customLutPath!!
        
        val bitmap = context.assets.open(lutPath).use { inputStream ->
            CubeLutBitmaps.decodeCubeLut(inputStream)
        }
        bitmap?.let {
            withContext(Dispatchers.Main) {
                applyBitmapToRenderer(renderer, it, glViewState)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; other failures only print a trace
        // and leave the renderer unchanged.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
