/*
 * Loads each sticker overlay's image with Coil and turns it into a software Bitmap. It then hands
 * those bitmaps to the FilterRenderer, together with the editor state's text overlays, drawing
 * paths, aspect ratio and crop rect, and asks the GL view to redraw. Because the function suspends
 * on every image load, the renderer fields are assigned only after all loads have finished.
 */
package live.vync.features.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil.Coil
import coil.request.ImageRequest
import live.vync.features.auth.screens.ScreenActionLambda
import render.filter.FilterRenderer
import render.filter.StickerBitmap

internal suspend fun loadStickerLayers(
    renderer: FilterRenderer,
    state: State<ImageEditorState>,
    context: Context,
    action: (bitmap: Bitmap, editorState: ImageEditorState) -> Unit,
    glSurfaceView: MutableState<GLSurfaceView?>,
) {
    val stickerBitmaps = mutableListOf<StickerBitmap>()

    // Images load one after another in overlay order. An overlay whose request yields no drawable
    // is skipped, so stickerBitmaps can hold fewer entries than stickerOverlays.
    state.value.stickerOverlays.forEach { overlay ->
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(overlay.mediaUrl)
            .allowHardware(false)
            .build()

        val result = loader.execute(request)
        val drawable = result.drawable

        if (drawable != null) {
            // A BitmapDrawable's bitmap is used as-is, and any other drawable is rasterised at its
            // intrinsic size.
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
                ?: androidx.core.graphics.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight).let { bmp ->
                    val canvas = Canvas(bmp)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bmp
                }
            stickerBitmaps.add(StickerBitmap(bitmap, overlay))
        }
    }

    val callback = ScreenActionLambda(7, action, state)

    renderer.apply {
        textOverlays      = state.value.textOverlays
        stickerOverlays   = stickerBitmaps
        strokeOverlays    = state.value.drawingPaths
        aspectRatio       = state.value.selectedAspectRatio
        cropRect          = state.value.cropRect
        pendingCallback   = callback
    }
    // requestRender is called only after every field is set, so the frame sees one consistent set
    // of overlays; with no view attached, no redraw is requested.
    glSurfaceView.value?.requestRender()
}
