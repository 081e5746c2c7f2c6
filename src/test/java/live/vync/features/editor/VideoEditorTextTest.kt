/*
 * Edits text and sticker overlays through VideoEditorViewModel, then checks each change in the
 * state's overlay lists and how undo takes it back. A colour chosen with no layer is carried into
 * the next added layer. Style, a committed slider drag and an animation are one undo step each.
 * Stickers enter through addPickedSticker from GIPHY media, and a timing-window drag bracketed by
 * beginOverlayWindowDrag and endOverlayWindowDrag is one step. The keyframe studio edits whichever
 * overlay setAnimationTarget names.
 */
package live.vync.features.editor

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.features.editor.api.EditorAudioApi
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import live.vync.features.editor.cinema.panels.addPickedSticker
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.OverlayAnimationState
import live.vync.features.editor.models.TextStyle
import live.vync.features.explore.JsonApi
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.cinema.animation.Keyframe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The text panel's edits on the video: a layer is added, styled, animated and undone step by step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoEditorTextTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val vm = VideoEditorViewModel(
        context,
        JsonApi.create(EditorAudioApi::class.java),
        DraftStore(File(context.filesDir, "editor-text-drafts")),
    )

    /**
     * single() throws unless there is exactly one text layer, so the last check of the first test
     * reads the list itself.
     */
    private fun layer() = vm.state.value.textOverlays.single()

    @Test
    fun aTextLayerIsAddedStyledAnimatedAndUndoneOneEditAtATime() {
        // Set before any layer exists, with null for the layer, so the yellow is carried into the
        // layer added next.
        vm.updateTextColor(null, Color.Yellow)
        vm.addTextOverlay()
        assertEquals(Color.Yellow, layer().color)
        // A newly added layer also becomes the selected one.
        assertEquals(layer().id, vm.state.value.selectedTextId)

        vm.updateTextStyle(layer(), TextStyle.NEON)
        // A slider drag is one step however many values it passes.
        vm.updateStrokeWidth(layer(), 2f)
        vm.updateStrokeWidth(layer(), 6f)
        // Closes the two stroke-width changes into one step, from 0 to 6.
        vm.commitTextOverlayChanges()
        val fadeIn = OverlayAnimationData(entrancePreset = OverlayAnimationState.FADE_IN)
        vm.updateTextOverlayAnimation(layer(), fadeIn)
        assertEquals(fadeIn, layer().resolvedOverlayAnimation)
        assertEquals(6f, layer().strokeWidth)

        vm.undo()
        // The first undo takes back only the animation.
        assertNull(layer().overlayAnimation)
        vm.undo()
        // One undo reverts the whole drag, 6 back to 0, and leaves the NEON style in place.
        assertEquals(0f, layer().strokeWidth)
        assertEquals(TextStyle.NEON, layer().style)
        vm.undo()
        // PLAIN is the style the layer had when it was added.
        assertEquals(TextStyle.PLAIN, layer().style)
        vm.undo()
        // The fourth undo removes the layer itself.
        assertEquals(emptyList<Any>(), vm.state.value.textOverlays)
    }

    @Test
    fun aPickedStickerIsAddedFromItsOriginalAndItsWindowDragIsOneStep() {
        // With an original image present, its URL and its width of 480 are used.
        addPickedSticker(vm, Media(images = Images(original = Image("https://gifs.test/o.gif", 480, 270), fixedHeight = Image("https://gifs.test/f.gif", 200, 100))))
        // Without an original, the fixed-height URL is used and the size stays 0.
        addPickedSticker(vm, Media(images = Images(fixedHeight = Image("https://gifs.test/f.gif", 200, 100))))
        // Media with no images adds no sticker, so three picks give two stickers.
        addPickedSticker(vm, Media())
        val stickers = vm.state.value.stickerOverlays
        assertEquals(listOf("https://gifs.test/o.gif", "https://gifs.test/f.gif"), stickers.map { it.mediaUrl })
        assertEquals(listOf(480, 0), stickers.map { it.width })
        // The last added sticker is the selected one.
        assertEquals(stickers[1].id, vm.state.value.selectedStickerId)

        vm.beginOverlayWindowDrag()
        vm.transformStickerOverlay(stickers[0].id) { it.copy(startMs = 500, endMs = 1500) }
        vm.transformStickerOverlay(stickers[0].id) { it.copy(startMs = 1000, endMs = 2000) }
        // The two window changes made between begin and end collapse into one step.
        vm.endOverlayWindowDrag()
        assertEquals(1000L, vm.state.value.stickerOverlays[0].startMs)
        vm.undo()
        // Undo returns startMs to 0, its value before the drag, and removes neither sticker.
        assertEquals(0L, vm.state.value.stickerOverlays[0].startMs)
        assertEquals(2, vm.state.value.stickerOverlays.size)
    }

    @Test
    fun theStudioRemovesAKeyframeOrAWholeTrackAsOneStep() {
        vm.addTextOverlay()
        // Points the keyframe calls that follow at this text layer.
        vm.setAnimationTarget(layer().id, isSticker = false)
        vm.addKeyframe(AnimatedProperty.ROTATION, Keyframe(0, 0f))
        vm.addKeyframe(AnimatedProperty.ROTATION, Keyframe(1000, 90f))
        // With a time given, only the keyframe at 1000 is removed, and the track keeps its
        // keyframe at 0.
        vm.removeKeyframe(AnimatedProperty.ROTATION, 1000)
        assertEquals(listOf(Keyframe(0, 0f)), layer().overlayAnimation?.customTracks?.single()?.keyframes)

        // With its only track gone and no preset, the layer keeps no animation.
        vm.removeKeyframe(AnimatedProperty.ROTATION, null)
        assertNull(layer().overlayAnimation)
        // One undo brings the whole ROTATION track back.
        vm.undo()
        assertEquals(AnimatedProperty.ROTATION, layer().overlayAnimation?.customTracks?.single()?.property)
    }
}
