package androidx.work.impl.model

import androidx.compose.ui.graphics.Color
import live.vync.features.editor.ImageEditorState

/**
 * Recolours the selected text overlay: (key, value) gives the overlay whose id is key the packed
 * colour value. (Its other case, a copy of WorkSpecDao_Impl's private query lambda that the
 * library holds itself, had no caller and is dropped.)
 */
class RecolorTextOverlay(val key: String?, val value: Long) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val s = obj as ImageEditorState
        // Only overlays whose id equals key get the new colour. If none match, the copy has the
        // same overlays.
        return s.copy(textOverlays = s.textOverlays.map { overlay ->
            if (overlay.id == key) {
                overlay.copy(color = Color(value.toULong()))
            } else {
                overlay
            }
        })
    }
}
