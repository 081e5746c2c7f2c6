/*
 * Builds a state with two overlays, applies RecolorTextOverlay for id "b", and compares both
 * overlays' colours afterwards.
 */
package androidx.work.impl.model

import androidx.compose.ui.graphics.Color
import live.vync.features.editor.ImageEditorState
import live.vync.features.editor.models.TextOverlay
import org.junit.Assert.assertEquals
import org.junit.Test

/** The editor's colour pick (IndexedFunctionAdapter submits RecolorTextOverlay) recolours only the selected text overlay. */
class TextOverlayRecolourTest {
    @Test
    fun recoloursOnlyTheOverlayWithTheSelectedId() {
        val state = ImageEditorState(textOverlays = listOf(
            TextOverlay(id = "a", text = "one", x = 0f, y = 0f),
            TextOverlay(id = "b", text = "two", x = 0f, y = 0f),
        ))
        // The colour goes in as the packed value of Color.Red converted to Long, and the result is
        // cast back to ImageEditorState.
        val next = RecolorTextOverlay("b", Color.Red.value.toLong()).invoke(state) as ImageEditorState
        // Overlay "a" was built without a colour, so White is its default and stays untouched.
        assertEquals(Color.White, next.textOverlays[0].color)
        assertEquals(Color.Red, next.textOverlays[1].color)
    }
}
