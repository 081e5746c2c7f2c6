package live.vync.features.editor.utils

import android.content.Context
import android.view.SurfaceView
import androidx.media3.transformer.CompositionPlayer
import timber.log.Timber

/**
 * The player of a small preview card (the transition picker's sample): its composition player,
 * once built, and the surface it draws on. Errors are logged and reported to [onError]; nothing is
 * stopped by them.
 */
class PreviewPlayer(@JvmField val context: Context) {
    @JvmField var player: CompositionPlayer? = null
    @JvmField var surfaceView: SurfaceView? = null
    @JvmField var playing: Boolean = false
    /** Whether [player] has been prepared; later compositions only replace its content. */
    @JvmField var prepared: Boolean = false
    @JvmField var onError: (() -> Unit)? = null

    /** Logs the failed step ([cause]) and then runs [onError] if it is set. */
    fun reportError(cause: String) {
        Timber.w("Preview player failed: %s", cause)
        onError?.invoke()
    }

    /**
     * The card's surface. It is stored before attaching, so the holder keeps it even when there is
     * no player yet or attaching fails ("attach" is reported); the view is returned either way.
     */
    fun buildSurfaceView(): SurfaceView {
        val view = SurfaceView(context)
        surfaceView = view
        player?.let { runCatching { it.setVideoSurfaceView(view) }.onFailure { reportError("attach") } }
        return view
    }

    /**
     * Releases the player; a failing release is reported ("release"), and the holder is reset
     * either way, so a later release finds no player and does not release it again.
     */
    fun release() {
        runCatching { player?.release() }.onFailure { reportError("release") }
        player = null
        playing = false
    }
}
