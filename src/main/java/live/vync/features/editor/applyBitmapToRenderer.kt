/*
 * Hands a decoded bitmap to the filter renderer, marks it dirty, then asks the current GL view, if
 * one exists, to redraw.
 */
package live.vync.features.editor

import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import render.filter.FilterRenderer

internal suspend fun applyBitmapToRenderer(renderer: FilterRenderer, bitmap: Bitmap, glViewState: MutableState<GLSurfaceView?>) {
    renderer.backgroundBitmap = bitmap
    renderer.backgroundDirty = true
    glViewState.value?.requestRender()
}
