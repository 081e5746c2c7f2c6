/*
 * Drives VideoEditorViewModel through filter, flip, rotation and soundtrack edits, then reads the
 * undo and redo outcome from its state flow. Plain edits each record one step. An edit that leaves
 * the state as it was records none. A gesture opened with rememberSnapshot and closed by
 * commitPendingEdit is undone as one step. JUnit builds a new instance for each test, so the vm
 * field gives every test an editor with an empty history.
 */
package live.vync.features.editor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.features.editor.api.EditorAudioApi
import java.util.concurrent.TimeUnit
import live.vync.core.network.ServerAddress
import live.vync.features.editor.models.EditorAudioTrack
import live.vync.features.editor.models.FilterModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import live.vync.features.editor.models.FilterType
import live.vync.features.explore.JsonApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video editor's edits are undone and redone one whole edit (or gesture) at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoEditorHistoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built when JUnit creates the test instance, before any test body runs. Its drafts are kept
     * under editor-drafts in the app's files directory.
     */
    private val vm = VideoEditorViewModel(
        context,
        JsonApi.create(EditorAudioApi::class.java),
        DraftStore(File(context.filesDir, "editor-drafts")),
    )

    @Test
    fun filterEditIsUndoneAndRedone() {
        vm.applyFilter(FilterModel(FilterType.WARM, "Warm"))
        assertEquals(FilterType.WARM, vm.state.value.selectedFilter)
        assertTrue(vm.state.value.canUndo)

        vm.undo()
        // Undo brings back the starting ORIGINAL filter and moves the one step to the redo side.
        assertEquals(FilterType.ORIGINAL, vm.state.value.selectedFilter)
        assertFalse(vm.state.value.canUndo)
        assertTrue(vm.state.value.canRedo)

        vm.redo()
        assertEquals(FilterType.WARM, vm.state.value.selectedFilter)
        assertFalse(vm.state.value.canRedo)
    }

    @Test
    fun gestureIsOneStepAndAnEditThatChangesNothingIsNone() {
        // ORIGINAL is already selected on a fresh editor, so this records no step.
        vm.applyFilter(FilterModel(FilterType.ORIGINAL, "Original"))
        assertFalse(vm.state.value.canUndo)

        // The second rememberSnapshot inside the same gesture adds no step of its own: one undo
        // after the commit clears both flips.
        vm.rememberSnapshot()
        vm.setFlip(horizontal = true, vertical = false)
        vm.rememberSnapshot()
        vm.setFlip(horizontal = true, vertical = true)
        vm.commitPendingEdit()
        vm.undo()
        assertFalse(vm.state.value.isFlippedHorizontally)
        assertFalse(vm.state.value.isFlippedVertically)
        assertFalse(vm.state.value.canUndo)
    }

    @Test
    fun soundtrackPickIsCountedAndUndone() {
        val server = MockWebServer()
        server.start()
        // The address is set before the editor on the next line is built, which is why this test
        // makes its own editor instead of using vm.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        try {
            val editor = VideoEditorViewModel(context, JsonApi.create(EditorAudioApi::class.java), DraftStore(File(context.filesDir, "d")))
            server.enqueue(MockResponse())
            val track = EditorAudioTrack(id = "t1", title = "Beat", duration = 30f, url = "https://example.org/beat.mp3")
            editor.selectAudioTrack(track)
            assertEquals(track, editor.state.value.selectedAudioTrack)
            // takeRequest returns null if no request arrives within five seconds, so a missing
            // usage report fails the comparison rather than hanging the test.
            assertEquals("/api/v1/media/editor-audio/t1/record_usage/", server.takeRequest(5, TimeUnit.SECONDS)?.path)
            editor.undo()
            assertNull(editor.state.value.selectedAudioTrack)
        } finally {
            // Runs even when an assertion fails, so later tests start without the address and with
            // the server stopped.
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }

    @Test
    fun frameTurnsAndFlipsAreOneStepEachAndTurnsWrapAround() {
        vm.rotate90Left()
        // Turning left from 0 wraps to 270, not -90.
        assertEquals(270f, vm.state.value.rotation)
        vm.rotate90Right()
        vm.rotate90Right()
        // 270 + 90 + 90 = 450, which wraps to 90.
        assertEquals(90f, vm.state.value.rotation)
        vm.toggleFlipVertical()
        assertTrue(vm.state.value.isFlippedVertically)

        vm.undo()
        assertFalse(vm.state.value.isFlippedVertically)
        vm.undo()
        vm.undo()
        // The flip and the two right turns are three separate steps: undoing the turns takes 90
        // back to 0 and then to 270.
        assertEquals(270f, vm.state.value.rotation)
    }
}
