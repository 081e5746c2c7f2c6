/*
 * Routes a camera button press either through the host's view model or through whatever object
 * roomState holds. For non-hosts, roomState is cast to DiscussionVideoController when toggling and
 * to Room when switching.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import live.features.cylara.video.DiscussionVideoController
import live.vync.features.livestream.viewmodel.LivestreamViewModel
class CameraSwitchAction(
 private val isHost: Boolean,
 private val viewModel: LivestreamViewModel,
 private val roomState: MutableState<*>,
 private val kind: Int
) : () -> Unit {
 override fun invoke() {
  // Kind 0 toggles the camera; any other kind switches between cameras.
  if (kind == 0) {
   if (isHost) viewModel.toggleCamera() else (roomState.value as DiscussionVideoController?)?.toggleCamera()
  } else {
   if (isHost) {
    viewModel.switchCamera()
   } else {
    try {
     // The first camera-source publication with a present track is used. With no room, no such
     // publication, or a track that is not a LocalVideoTrack, nothing happens. Exceptions are
     // caught and reported.
     val room = roomState.value as Room?
     val cameraTrack = room?.localParticipant?.videoTrackPublications
      ?.firstOrNull { (pub, track) -> pub.source == Track.Source.CAMERA && track != null }
      ?.second as? LocalVideoTrack
     cameraTrack?.switchCamera()
    } catch (e: Exception) {
     Timber.tag("LivestreamScreen")
     ErrorReporter.logError()
    }
   }
  }
 }
}
