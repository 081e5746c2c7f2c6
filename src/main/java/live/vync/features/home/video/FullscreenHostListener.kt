package live.vync.features.home.video

import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Ref

/**
 * Shows the player's fullscreen view over the whole window of [playerView] and takes it away again
 * when the player leaves fullscreen. The view and its host are kept in [fsViewRef] and [fsHostRef],
 * which [SingleYouTubePlayer.clearFullscreen] empties.
 */
class FullscreenHostListener(
    private val playerView: YouTubePlayerView,
    private val fsViewRef: Ref.ObjectRef<View?>,
    private val fsHostRef: Ref.ObjectRef<ViewGroup?>,
) : FullscreenListener {
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        val host = playerView.rootView as? ViewGroup ?: return
        SingleYouTubePlayer.clearFullscreen(fsViewRef, fsHostRef)
        host.addView(
            fullscreenView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        fsViewRef.element = fullscreenView
        fsHostRef.element = host
    }

    override fun onExitFullscreen() {
        SingleYouTubePlayer.clearFullscreen(fsViewRef, fsHostRef)
    }
}
