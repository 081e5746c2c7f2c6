/*
 * Shows a 16:9 feed card that plays a video in a player taken from the application-level Hilt
 * entry point, with a thumbnail over it. The card counts as playing while the player's
 * activeVideoId equals its videoId, or after a tap on the play badge. Playing starts the player
 * inside this card's FrameLayout. The thumbnail then stays up for 1.2 s and fades out over 200 ms,
 * after which the mute button shows and the screen is kept on.
 */
package live.vync.features.home.components

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import common.rounded
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay

@Composable
fun FeedYouTubeView(videoId: String, thumbnailUrl: String, onClick: () -> Unit, modifier: Modifier = Modifier) { val context = LocalContext.current
    val player = remember { EntryPointAccessors.fromApplication(context.applicationContext, FeedSectionEntryPoint::class.java).singleYouTubePlayer() }
    // remember keeps one container across recompositions, so the AndroidView factory always
    // returns the same FrameLayout the player was started into.
    val container = remember { FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) } }
    var shouldPlay by remember(videoId) { mutableStateOf(false) }
    // Each emission overwrites shouldPlay, so a badge tap that set it true is undone once another
    // id becomes active.
    LaunchedEffect(videoId) { player.activeVideoId.collect { activeId -> shouldPlay = activeId == videoId } }
    var showOverlay by remember(videoId) { mutableStateOf(true) }
    // Keep the thumbnail visible briefly while playback starts.
    LaunchedEffect(shouldPlay, videoId) { if (shouldPlay) { showOverlay = true; delay(1_200); showOverlay = false } else showOverlay = true }
    val isMuted by player.state.isMuted.collectAsState()
    // During the first 1.2 s of playback the overlay is still up, so this stays false.
    LaunchedEffect(shouldPlay, showOverlay) { container.keepScreenOn = shouldPlay && !showOverlay }
    // The badge's own clickable takes taps in its 56dp corner instead of onClick.
    Box(modifier = modifier.fillMaxWidth().aspectRatio(16f / 9f).rounded(12).clickable { onClick() }, contentAlignment = Alignment.TopStart) { AndroidView(factory = { container }, modifier = Modifier.fillMaxSize()); AnimatedVisibility(visible = showOverlay || !shouldPlay, exit = fadeOut(animationSpec = tween(200))) { Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { AsyncImage(model = thumbnailUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize()); if (!shouldPlay) Box(modifier = Modifier.align(Alignment.TopStart).size(56.dp).clickable { shouldPlay = true }) { FeedVideoPlayBadge() } } }
        if (shouldPlay && !showOverlay) FeedMuteButton(isMuted = isMuted, onToggle = { player.toggleMute() }, modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp))
    }
    // onDispose runs whenever shouldPlay or videoId changes. It stops the player only if it still
    // holds this video.
    DisposableEffect(shouldPlay, videoId) { if (shouldPlay) player.start(videoId, container); onDispose { if (player.activeVideoId.value == videoId) player.stop(); container.keepScreenOn = false } }
}
