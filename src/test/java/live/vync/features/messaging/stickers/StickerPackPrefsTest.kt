/*
 * Checks that StickerPackPrefs reopens the pack whose name is stored under "last_sticker_pack" in
 * the "sticker_prefs" preferences. The test writes that entry directly, so it controls exactly
 * what is stored, and expects a name with no matching pack to give FACES.
 */
package live.vync.features.messaging.stickers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sticker tray opens on the pack used last; a pack that no longer exists falls back to faces. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class StickerPackPrefsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Uses commit rather than apply, so the write has finished before the next line builds a fresh
     * StickerPackPrefs and reads it.
     */
    private fun saved(name: String?) =
        context.getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE).edit().putString("last_sticker_pack", name).commit()

    @Test
    fun theLastPackIsReopenedAndAnUnknownOneFallsBackToFaces() {
        saved("HEARTS")
        assertEquals(StickerPicker.HEARTS, StickerPackPrefs(context).loadLastPack())

        // Overwrites the same key, so the second read sees only the unknown name.
        saved("RETIRED")
        assertEquals(StickerPicker.FACES, StickerPackPrefs(context).loadLastPack())
    }
}
