/*
 * Lays out a full-screen, black-backed landscape livestream. A video layer fills the box, and the
 * caller's overlay is drawn above it. The video layer is either the default LivestreamVideoView
 * built from the room and track, or content the caller supplies.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import live.vync.features.livestream.components.molecules.LivestreamVideoView
import livekit.org.webrtc.RendererCommon
import util.ContextActivityResolver

/**
 * The room, track, mirror, identity, muted, scaleMode and onSizeChanged arguments reach only the
 * default video view. Custom videoContent receives just a full-size modifier.
 */
@Composable
fun LandscapeLivestreamScreen(
 room: Room,
 track: VideoTrack,
 mirror: Boolean,
 identity: String? = null,
 muted: Boolean = false,
 scaleMode: RendererCommon.ScalingType? = RendererCommon.ScalingType.SCALE_ASPECT_FILL,
 onSizeChanged: ((Int, Int) -> Unit)? = null,
 modifier: Modifier = Modifier,
 videoContent: (@Composable (Modifier) -> Unit)? = null,
 overlayContent: @Composable BoxScope.() -> Unit
) {
 // Clears keep-screen-on and the PiP lock when the screen leaves composition.
 val context = LocalContext.current
 val view = LocalView.current
 // Keyed on Unit, so the effect is set up once and its cleanup runs only on leaving composition,
 // not on recomposition with new arguments.
 androidx.compose.runtime.DisposableEffect(Unit) {
  onDispose {
   view.keepScreenOn = false
   // If no main activity is found from the context, only the keepScreenOn flag is reset.
   ContextActivityResolver.findMainActivity(context)?.setPipLocked(false)
  }
 }

 Box(
  modifier = modifier
   .fillMaxSize()
   .background(Color.Black),
  contentAlignment = Alignment.TopStart
 ) {
  // Callers may replace the default video view with their own content.
  if (videoContent != null) {
   videoContent(Modifier.fillMaxSize())
  } else {
   // scaleMode defaults to aspect fill, and onSizeChanged is forwarded only here, so custom
   // videoContent gets no size callback from this composable.
   LivestreamVideoView(
    room = room,
    track = track,
    modifier = Modifier.fillMaxSize(),
    mirror = mirror,
    identity = identity,
    muted = muted,
    scaleMode = scaleMode,
    onSizeChanged = onSizeChanged
   )
  }

  // Drawn after the video, so the overlay stacks on top and starts at the top-start corner unless
  // it aligns itself.
  overlayContent()
 }
}
