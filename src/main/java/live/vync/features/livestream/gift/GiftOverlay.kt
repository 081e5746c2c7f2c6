/*
 * Plays the current gift playback full-screen in a VideoView, building a new view and a new
 * one-shot flag for each eventId. Completion, a player error, or an asset file missing at update
 * time all call onMissing with the eventId, once per event, posted to the main looper.
 */
package live.vync.features.livestream.gift

import android.os.Handler
import android.os.Looper
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Full-screen gift renderer. key(eventId) gives every event a fresh view.
 * onMissing is reported at most once per event, always on the main thread.
 */
@Composable
internal fun GiftOverlay(
    playback: GiftPlayback?,
    onMissing: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (playback == null) return
    // Keeps the newest onMissing reachable from the remembered report lambda, which would
    // otherwise keep the first one.
    val latestOnMissing = rememberUpdatedState(onMissing)
    val handler = remember { Handler(Looper.getMainLooper()) }
    key(playback.eventId) {
        val fired = remember { AtomicBoolean(false) }
        val report = remember {
            {
                // compareAndSet lets only the first trigger through, whether it comes from
                // completion, error or update.
                if (fired.compareAndSet(false, true)) {
                    handler.post { latestOnMissing.value(playback.eventId) }
                }
            }
        }
        AndroidView(
            factory = { ctx ->
                VideoView(ctx).apply {
                    setOnCompletionListener { report() }
                    setOnErrorListener { _, _, _ ->
                        report()
                        // Returning true marks the error handled, so the player does not also fire
                        // completion.
                        true
                    }
                    setVideoPath(playback.assetPath)
                    start()
                }
            },
            modifier = modifier.fillMaxSize(),
            onRelease = { view -> view.stopPlayback() },
            update = { _ ->
                if (!fired.get() && !File(playback.assetPath).exists()) report()
            },
        )
    }
}
