package live.vync.features.cylara.game.motion

import android.content.Context
import android.media.SoundPool
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Game sounds: a cue asked for before its sample loads plays once on load; a failed sample and a released player stay silent. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GameSoundPlayerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun raw(cue: SfxCue) = context.resources.getIdentifier(cue.resourceName, "raw", context.packageName)

    @Test
    fun queuedCuesPlayOnceLoadedAndFailedOrReleasedOnesStaySilent() {
        val player = GameSoundPlayer(context)
        player.play(SfxCue.CARD_LANDED)
        player.play(SfxCue.CARD_LANDED)
        player.play(SfxCue.WON)
        val pool = shadowOf(player.soundPool.value as SoundPool)
        assertEquals(0, pool.getResourcePlaybacks(raw(SfxCue.CARD_LANDED)).size)

        // Two plays before the load finished give one playback.
        pool.notifyResourceLoaded(raw(SfxCue.CARD_LANDED), true)
        assertEquals(1, pool.getResourcePlaybacks(raw(SfxCue.CARD_LANDED)).size)
        player.play(SfxCue.CARD_LANDED)
        assertEquals(2, pool.getResourcePlaybacks(raw(SfxCue.CARD_LANDED)).size)

        // A sample that failed to load is dropped and never tried again.
        pool.notifyResourceLoaded(raw(SfxCue.WON), false)
        player.play(SfxCue.WON)
        pool.notifyResourceLoaded(raw(SfxCue.WON), true)
        assertEquals(0, pool.getResourcePlaybacks(raw(SfxCue.WON)).size)

        player.release()
        player.play(SfxCue.CARD_LANDED)
        assertEquals(2, pool.getResourcePlaybacks(raw(SfxCue.CARD_LANDED)).size)
    }
}
