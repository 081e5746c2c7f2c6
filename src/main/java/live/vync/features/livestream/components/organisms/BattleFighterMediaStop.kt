package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import java.util.concurrent.CancellationException
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * When `enabled` is set for a fighter whose tracks are published, enables both tracks at the
 * model level. When `enabled` flips false after having published, disables both tracks at the
 * model level and unpublishes the camera and microphone tracks from the room.
 */
internal fun battleFighterMediaStop(
    enabled: Boolean,
    model: LivestreamViewModel,
    roomRef: State<Room?>,
    areTracksPublished: State<Boolean>,
    isFighterPublishing: MutableState<Boolean>
) {
    // Without a room nothing changes, not even the flag. The calling effect is keyed on the room,
    // so this runs again once one arrives.
    val currentRoom = roomRef.value ?: return
    // The flag check makes repeat calls no-ops, both after publishing has started and after it has
    // stopped.
    if (enabled && areTracksPublished.value && !isFighterPublishing.value) {
        // Enable both tracks and mark the fighter as publishing.
        model.setMediaEnabled(audio = true, video = true)
        isFighterPublishing.value = true
        Timber.tag("LivestreamScreen")
        ErrorReporter.log()
    } else if (!enabled && isFighterPublishing.value) {
        // Stop publishing: disable both tracks and unpublish them from the room.
        isFighterPublishing.value = false
        // The flag is cleared before teardown, so if unpublishing throws, the fighter is not left
        // marked as publishing.
        model.setMediaEnabled(audio = false, video = false)
        try {
            val local = currentRoom.localParticipant
            listOf(Track.Source.CAMERA, Track.Source.MICROPHONE).forEach { source ->
                val pub = local.getTrackPublication(source) ?: return@forEach
                // A publication with no attached track is skipped.
                pub.track?.let { local.unpublishTrack(it) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates instead of being logged as a failure.
            throw e
        } catch (e: Exception) {
            Timber.tag("LivestreamScreen")
            ErrorReporter.log(e)
        }
    }
}
