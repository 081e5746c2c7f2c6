/*
 * Checks DraftStore's file handling in a fresh directory for each test instance. A saved
 * EditorDraft loads back equal, and clear leaves nothing to load. A draft with a newer schema
 * version, or a file that is not JSON, loads as null and has its draft.json deleted.
 */
package live.social.features.editor.cinema.draft

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.OverlayAnimationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class DraftStoreTest {
    /**
     * The editor subdirectory is only named here; it does not exist yet when the store is built.
     */
    private val dir = File(Files.createTempDirectory("editor").toFile(), "editor")
    private val store = DraftStore(dir)

    /**
     * Builds the same draft on every call, with one segment, a text overlay with an entrance
     * animation and a voiceover segment. Two calls therefore compare equal field by field.
     */
    private fun draft(schemaVersion: Int = 1) = EditorDraft(
        schemaVersion = schemaVersion,
        savedAtMs = 42,
        primarySourceUri = "content://media/external/video/media/7",
        segments = listOf(DraftSegment("s1", "content://media/external/video/media/7", 0, 1500, 4000, speed = 2f, transition = "DISSOLVE")),
        textOverlays = listOf(
            DraftTextOverlay(
                id = "t1", text = "Hi", x = 0.5f, y = 0.25f, colorArgb = -1, alignment = "CENTER", style = "PLAIN",
                animation = "NONE", overlayAnimation = OverlayAnimationData(entrancePreset = OverlayAnimationState.POP_IN),
            ),
        ),
        stickerOverlays = emptyList(),
        adjustments = DraftAdjustments(0f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
        filterType = "ORIGINAL",
        customLutPath = null,
        aspectRatio = "ORIGINAL",
        frameBackgroundColorArgb = 0,
        cropRect = listOf(0f, 0f, 1f, 1f),
        rotation = 90f,
        cropRotation = 0f,
        flippedH = true,
        flippedV = false,
        originalSoundMuted = true,
        audioTrack = null,
        voiceoverSegments = listOf(DraftVoiceoverSegment("v1", "/voice/v1.m4a", 300, 1200)),
    )

    @Test
    fun savedDraftLoadsBackWhole() = runBlocking {
        store.save(draft())
        assertEquals(draft(), store.load())
        // A save leaves only the final file behind, with no draft.json.tmp beside it.
        assertFalse(File(dir, "draft.json.tmp").exists())
    }

    @Test
    fun draftOfANewerSchemaOrUnreadableJsonIsDiscarded() = runBlocking {
        store.save(draft(schemaVersion = 2))
        assertNull(store.load())
        assertFalse(File(dir, "draft.json").exists())

        // A file that does not parse is handled like a newer schema: load returns null and removes
        // the file.
        File(dir, "draft.json").writeText("{not json")
        assertNull(store.load())
        assertFalse(File(dir, "draft.json").exists())
    }

    @Test
    fun clearRemovesTheDraft() = runBlocking {
        store.save(draft())
        store.clear()
        assertNull(store.load())
    }
}
