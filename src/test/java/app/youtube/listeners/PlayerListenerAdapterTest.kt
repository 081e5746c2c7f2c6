/*
 * Drives PlayerListenerAdapter with a recording proxy for YouTubePlayer and a SingleYouTubePlayer
 * whose registered listener logs every callback. calls holds the player methods the adapter
 * invoked, and heard holds the events the listeners received, so each test can assert on both
 * sides. The tests cover loading on ready, applying queued choices once on PLAYING, progress
 * reporting and error mapping.
 */
package app.youtube.listeners

import androidx.test.core.app.ApplicationProvider
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.lang.reflect.Proxy
import live.vync.features.cylara.watch.EmbeddingMode
import live.vync.features.home.video.FeedSoundPreference
import live.vync.features.home.video.SingleYouTubePlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared YouTube player's listener: queued play and seek choices, and what its surfaces hear. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PlayerListenerAdapterTest {
    private val calls = mutableListOf<String>()
    /**
     * A dynamic proxy implements YouTubePlayer and records each call as name(args).
     */
    private val youTube = Proxy.newProxyInstance(
        YouTubePlayer::class.java.classLoader, arrayOf(YouTubePlayer::class.java),
    ) { _, method, args ->
        calls += method.name + args.orEmpty().joinToString(",", "(", ")")
        // A method that returns a primitive boolean must not get null back, since null cannot
        // unbox. Every other method gets null.
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as YouTubePlayer
    private val heard = mutableListOf<String>()
    private val player = SingleYouTubePlayer(ApplicationProvider.getApplicationContext(), FeedSoundPreference()).apply {
        listeners.add(object : SingleYouTubePlayer.PlayerStateListener {
            override fun onStateChange(state: PlayerConstants.PlayerState) { heard += "state $state" }
            override fun onVideoStarted() { heard += "started" }
            override fun onError(error: EmbeddingMode) { heard += "error $error" }
            override fun onProgress(positionSeconds: Float, durationSeconds: Float) { heard += "at $positionSeconds/$durationSeconds" }
        })
    }
    private val adapter = PlayerListenerAdapter(player, 2)

    @Test
    fun readyPlayerLoadsTheWantedVideoAndQueuedChoicesApplyOnceItStarts() {
        player.videoId = "abc"
        player.shouldPlay = true
        player.savedVolume = 5f
        // onReady loads player.videoId, records it as loadedId, and passes savedVolume as the
        // second loadVideo argument, as the recorded call shows.
        adapter.onReady(youTube)
        assertEquals("abc", player.loadedId)
        assertTrue(calls.contains("loadVideo(abc,5.0)"))

        // A play and a seek asked for before the player reported a state wait in pendingState.
        player.pendingState.volume = 12f
        player.pendingState.isMuted = true
        calls.clear()
        // UNSTARTED reaches the listeners but calls nothing on the player, so the queued values
        // wait.
        adapter.onStateChange(youTube, PlayerConstants.PlayerState.UNSTARTED)
        assertEquals(emptyList<String>(), calls)
        // On PLAYING the queued values are applied as seekTo(12.0) then play(). Afterwards
        // pendingState.isEnabled is true and its volume is cleared, and the listeners also hear
        // "started".
        adapter.onStateChange(youTube, PlayerConstants.PlayerState.PLAYING)
        assertEquals(listOf("seekTo(12.0)", "play()"), calls)
        assertTrue(player.pendingState.isEnabled)
        assertNull(player.pendingState.volume)
        assertEquals(listOf("state UNSTARTED", "state PLAYING", "started"), heard)

        // Applied once: later states leave the player alone.
        calls.clear()
        // The queue was emptied, so a later state adds no player calls.
        adapter.onStateChange(youTube, PlayerConstants.PlayerState.PAUSED)
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun progressCarriesTheDurationAndErrorsMapToEmbeddingModes() {
        // The duration stored from onVideoDuration is paired with the next onCurrentSecond, giving
        // a progress of 30 out of 90 seconds.
        adapter.onVideoDuration(youTube, 90f)
        adapter.onCurrentSecond(youTube, 30f)
        // Each PlayerError reaches the listeners as an EmbeddingMode: VIDEO_NOT_FOUND as
        // VIDEO_UNAVAILABLE, the embedded-player refusal as EMBEDDING_DISABLED, and HTML_5_PLAYER
        // as PLAYER_ERROR.
        adapter.onError(youTube, PlayerConstants.PlayerError.VIDEO_NOT_FOUND)
        adapter.onError(youTube, PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER)
        adapter.onError(youTube, PlayerConstants.PlayerError.HTML_5_PLAYER)
        assertEquals(
            listOf("at 30.0/90.0", "error VIDEO_UNAVAILABLE", "error EMBEDDING_DISABLED", "error PLAYER_ERROR"),
            heard,
        )
    }
}
