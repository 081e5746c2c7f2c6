/*
 * Plays one video URL on a black full-screen box. The ExoPlayer is built once per URL, starts as
 * soon as it is prepared, and is released when the screen leaves or the URL changes. An
 * AndroidView hosts a PlayerView bound to that player. Share and close buttons sit at the top end,
 * and the system back action closes the screen too.
 */
package live.vync.features.messaging.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Plays a chat video full screen. [preferredAspect] (width over height), when known, sizes the
 * player before the video reports its own; [onShare] gets the video's URL.
 */
@Composable
fun FullscreenVideoPlayerScreen(
    videoUrl: String,
    preferredAspect: Float?,
    onClose: () -> Unit,
    onShare: (String) -> Unit,
) {
    BackHandler(onBack = onClose)
    val context = LocalContext.current
    // Keyed by videoUrl, so a new URL builds a new player; the DisposableEffect below is keyed by
    // the player and then releases the old one.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            // Playback begins on its own once preparation finishes, with no tap needed.
            playWhenReady = true
        }
    }
    // The player is released when the screen leaves or the URL changes.
    DisposableEffect(player) { onDispose { player.release() } }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        // update reassigns the player on recomposition, so the view follows the new player built
        // after a URL change.
        AndroidView(
            factory = { PlayerView(it).apply { this.player = player } },
            update = { it.player = player },
            modifier = if (preferredAspect != null && preferredAspect > 0f) {
                // A positive aspect sizes the view from the width, e.g. 16/9 on a 1080 px wide
                // screen gives about 608 px of height.
                Modifier.fillMaxWidth().aspectRatio(preferredAspect)
            } else {
                // A null, zero or negative aspect lets the player fill the whole screen.
                Modifier.fillMaxSize()
            }
        )
        // The status-bar inset padding keeps both buttons below the system bar.
        Row(modifier = Modifier.align(Alignment.TopEnd).windowInsetsPadding(WindowInsets.statusBars)) {
            IconButton(onClick = { onShare(videoUrl) }) { Icon(Icons.Filled.Share, contentDescription = null, tint = Color.White) }
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White) }
        }
    }
}
