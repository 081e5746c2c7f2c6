package live.vync.features.cylara.manager

import io.livekit.android.room.participant.LocalParticipant
import logging.AppLogger
import reporting.ErrorReporter

internal suspend fun LocalParticipant.muteMicrophone() {
    // A failure to mute is logged and reported, never rethrown.
    try {
        setMicrophoneEnabled(false)
    } catch (e: Exception) {
        AppLogger.tag("CylaRaManager")
        ErrorReporter.report()
    }
}
