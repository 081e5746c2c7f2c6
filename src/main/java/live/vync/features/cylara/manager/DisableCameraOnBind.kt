package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter

/**
 * Disable the camera of the room's local participant on bind.
 * A failure is logged and reported.
 *
 * @param room The LiveKit room whose local participant to configure.
 */
internal suspend fun disableCameraOnBind(
        room: io.livekit.android.room.Room,
    ) {
        // A failure does not stop the bind; it is only logged and reported.
        runCatching {
            room.localParticipant.setCameraEnabled(false)
        }.onFailure {
            Timber.tag("CylaRaManager")
            ErrorReporter.report()
        }
    }
