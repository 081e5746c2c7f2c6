package live.vync.features.home.video

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import app.youtube.listeners.PlayerListenerAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import live.vync.features.cylara.watch.EmbeddingMode
import live.vync.features.cylara.watch.LayoutMode
/**
 * Single YouTube player view shared by the feed cards.
 */
@Singleton
class SingleYouTubePlayer @Inject constructor(
    @param:ApplicationContext private val context: Context,
    val soundPreference: FeedSoundPreference
) {
    companion object {
        /** Removes the fullscreen view from its parent and clears both references. */
        @JvmStatic
        fun clearFullscreen(fsViewRef: Ref.ObjectRef<View?>, fsHostRef: Ref.ObjectRef<ViewGroup?>) {
            // Safe to call with nothing set. Both refs are cleared even when the view has no
            // parent.
            val fullscreenView = fsViewRef.element
            if (fullscreenView != null) {
                (fullscreenView.parent as? ViewGroup)?.removeView(fullscreenView)
            }
            fsViewRef.element = null
            fsHostRef.element = null
        }

        @JvmStatic
        fun applyMuted(player: YouTubePlayer, muted: Boolean) {
            if (muted) {
                player.mute()
                return
            }
            player.unMute()
        }
    }

    /** What a surface showing the player hears from it (the watch panel's video). */
    interface PlayerStateListener {
        fun onStateChange(state: PlayerConstants.PlayerState)
        fun onVideoStarted()
        fun onError(error: EmbeddingMode)
        fun onProgress(positionSeconds: Float, durationSeconds: Float)
    }

    var youTubeView: YouTubePlayerView? = null
        private set
    var youTubePlayer: YouTubePlayer? = null
    var videoId: String? = null
    var loadedId: String? = null
    /** Last volume passed to [setVolume]. */
    var savedVolume: Float = 0f
    var hostLayout: FrameLayout? = null
    val listeners = CopyOnWriteArraySet<PlayerStateListener>()
    var shouldPlay: Boolean = true

    private val _activeViewFlow = MutableStateFlow<View?>(null)
    val activeViewFlow: StateFlow<View?> = _activeViewFlow

    /** Settings queued until the player is ready. */
    val pendingState = VideoSettings()
    var playbackState: PlayerConstants.PlayerState = PlayerConstants.PlayerState.UNKNOWN

    /** Opens a link from the player outside the app, as a browsable intent only. */
    fun openExternalUrl(url: String?) {
        if (url.isNullOrBlank()) return
        runCatching {
            // Links with the "intent:" scheme are parsed as full intents. Any other link becomes a
            // plain ACTION_VIEW.
            val intent = if (url.startsWith("intent:")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            // Adding BROWSABLE and clearing component and selector means the intent resolves only
            // to activities that accept browsable intents, never to a named target.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }.onFailure {
            Timber.tag("FeedYouTube")
            ErrorReporter.reportExternalLinkFailure()
        }
    }

    fun ensureView(): YouTubePlayerView {
        // The view is created once and reused, so the lifecycle observer and listeners are added
        // only once.
        youTubeView?.let { return it }
        return YouTubePlayerView(this@SingleYouTubePlayer.context).apply {
            // Initialized manually below, once the WebView and listeners are set up.
            enableAutomaticInitialization = false
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Configure the player's WebView before initialization.
            val wv = findWebView(this)
            if (wv != null) {
                // Multiple windows are turned off, so the page cannot open extra windows.
                wv.settings.setSupportMultipleWindows(false)

                wv.webViewClient = PlayerWebViewClient(this@SingleYouTubePlayer)
            } else {
                Timber.tag("FeedYouTube")
                ErrorReporter.reportWebViewMissing()
            }

            // ── Fullscreen ────────────────────────────────────────────────────
            val fsViewRef = Ref.ObjectRef<View?>()
            val fsHostRef = Ref.ObjectRef<ViewGroup?>()
            addFullscreenListener(FullscreenHostListener(this, fsViewRef, fsHostRef))

            // Drop the fullscreen view when the player leaves the window.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    // Acts only when a fullscreen view is still set.
                    fsViewRef.element?.let { clearFullscreen(fsViewRef, fsHostRef) }
                }
            })

            // Player controls with the fullscreen button, which hands its view to FullscreenHostListener.
            val options = IFramePlayerOptions.Builder().controls(1).fullscreen(1).build()
            initialize(PlayerListenerAdapter(this@SingleYouTubePlayer, 2), options)
            // Tie the player view to the app's process lifecycle.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        }.also { youTubeView = it }
    }

    /** Recursive search for the WebView inside the player view hierarchy. */
    private fun findWebView(group: ViewGroup): WebView? {
        // Depth-first search that returns the first WebView found.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is WebView) return child
            if (child is ViewGroup) {
                val nested = findWebView(child)
                if (nested != null) return nested
            }
        }
        return null
    }

    fun release(layout: FrameLayout) {
        // Only the layout that currently hosts the view may release it (identity check). Calls
        // from other cards are ignored.
        if (hostLayout !== layout) return
        try {
            if (loadedId != null) {
                if (!pendingState.isEnabled) {
                    pendingState.isMuted = false
                } else {
                    youTubePlayer?.pause()
                }
            }
            (youTubeView?.parent as? ViewGroup)?.let { parent ->
                youTubeView?.let { parent.removeView(it) }
            }
        } catch (e: Exception) {
            Timber.tag("SingleYouTubePlayer")
            ErrorReporter.reportDetachFailure()
        }
        // Runs even if detaching failed, so the player is never left tied to a released layout.
        // loadedId is kept.
        hostLayout = null
        _activeViewFlow.value = null
        videoId = null
    }

    /**
     * Shows the player in [host] with [videoId] (the watch panel's video); [LayoutMode.NONE] shows
     * nothing. A player not ready yet loads the video once it is (PlayerListenerAdapter.onReady).
     */
    fun attach(host: FrameLayout, videoId: String, layout: LayoutMode, muted: Boolean) {
        if (layout == LayoutMode.NONE) return
        val view = ensureView()
        if (view.parent !== host) {
            (view.parent as? ViewGroup)?.removeView(view)
            host.addView(view)
        }
        hostLayout = host
        _activeViewFlow.value = view
        this.videoId = videoId
        val controls = youTubePlayer ?: return
        applyMuted(controls, muted)
        if (loadedId != videoId) {
            loadedId = videoId
            controls.loadVideo(videoId, 0f)
        }
    }

    /** Takes the player out of [host], as [release] does for a feed card. */
    fun detach(host: FrameLayout) = release(host)

    // ── Controls ──────────────────────────────────────────────────────────────

    fun play() {
        // The wish to play is recorded even before a video is loaded.
        shouldPlay = true
        if (loadedId == null) return
        val controls = youTubePlayer ?: return
        if (pendingState.isEnabled) {
            controls.play()
        } else {
            pendingState.isMuted = true
        }
    }

    fun setVolume(volume: Float) {
        // Saved before the checks, so the last requested volume is kept even while nothing is
        // loaded.
        savedVolume = volume
        if (loadedId == null) return
        val controls = youTubePlayer ?: return
        if (pendingState.isEnabled) {
            controls.seekTo(volume)
        } else {
            // Queued in pendingState until the player is ready.
            pendingState.volume = volume
        }
    }
}
