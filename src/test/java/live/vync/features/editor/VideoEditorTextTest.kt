package live.vync.features.editor

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.features.editor.api.EditorAudioApi
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.OverlayAnimationState
import live.vync.features.editor.cinema.panels.overlayDurationMs
import live.vync.features.editor.models.TextStyle
import live.vync.features.explore.JsonApi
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

    private fun layer() = vm.state.value.textOverlays.single()

    @Test
    fun aTextLayerIsAddedStyledAnimatedAndUndoneOneEditAtATime() {
        vm.updateTextColor(null, Color.Yellow)
        vm.addTextOverlay()
        assertEquals(Color.Yellow, layer().color)
        assertEquals(layer().id, vm.state.value.selectedTextId)

        vm.updateTextStyle(layer(), TextStyle.NEON)
        // A slider drag is one step however many values it passes.
        vm.updateStrokeWidth(layer(), 2f)
        vm.updateStrokeWidth(layer(), 6f)
        vm.commitTextOverlayChanges()
        val fadeIn = OverlayAnimationData(entrancePreset = OverlayAnimationState.FADE_IN)
        vm.updateTextOverlayAnimation(layer(), fadeIn)
        assertEquals(fadeIn, layer().resolvedOverlayAnimation)
        assertEquals(6f, layer().strokeWidth)

        vm.undo()
        assertNull(layer().overlayAnimation)
        vm.undo()
        assertEquals(0f, layer().strokeWidth)
        assertEquals(TextStyle.NEON, layer().style)
        vm.undo()
        assertEquals(TextStyle.PLAIN, layer().style)
        vm.undo()
        assertEquals(emptyList<Any>(), vm.state.value.textOverlays)
    }

    @Test
    fun anOpenWindowRunsToTheTimelinesEnd() {
        assertEquals(7000L, overlayDurationMs(3000L, Long.MAX_VALUE, 10_000L))
        assertEquals(2000L, overlayDurationMs(3000L, 5000L, 10_000L))
        // A window past the timeline's end shows for no time.
        assertEquals(0L, overlayDurationMs(12_000L, Long.MAX_VALUE, 10_000L))
    }
}
