package live.vync.features.auth.screens

import android.graphics.Bitmap
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.Placeable
import live.vync.features.editor.ImageEditorState
import live.vync.features.editor.models.ImageEditorConfig

/** Runs one of several screen callbacks, selected by [kind], with two captured values. */
class ScreenActionLambda(val kind: Int, val first: Any?, val second: Any?)
    : Function1<Any?, Any?> {
    /**
     * Picks one callback by kind and casts first, second and p to that callback's types, so a kind
     * paired with other types throws ClassCastException. Any kind but 7 and 9 falls to the vertical
     * stacking layout; the kinds nothing builds are in ScreenActionLambdaInternals.kt (left out, README).
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // Copies the editor state as it is at this call.
        7 -> { val cb = first as (Bitmap, ImageEditorConfig) -> Unit; val ctx = second as State<ImageEditorState>; cb(p as Bitmap, ImageEditorConfig(ctx.value.brightness, ctx.value.contrast, ctx.value.saturation, ctx.value.selectedFilter, ctx.value.customLutPath, ctx.value.selectedAspectRatio, ctx.value.cropRect, ctx.value.rotation, ctx.value.textOverlays, ctx.value.stickerOverlays, ctx.value.drawingPaths, ctx.value.backgroundMode, ctx.value.backgroundColor, ctx.value.backgroundBlurRadius)) }
        9 -> { val r = first as (Float, Float, Int, Int) -> Unit; val pi = second as PointerInputScope; val o = p as Offset; r(o.x, o.y, pi.size.width, pi.size.height) }
        else -> { @Suppress("UNCHECKED_CAST") val as1 = first as ArrayList<Placeable>; @Suppress("UNCHECKED_CAST") val as2 = second as ArrayList<Placeable>; var y = 0; with(p as Placeable.PlacementScope) { as1.forEach { it.place(0, y); y += it.height }; as2.forEach { it.place(0, y); y += it.height } }; Unit }
    }
}
