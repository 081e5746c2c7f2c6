/*
 * Turns the local participant's microphone off and catches any Exception from the call, so it does
 * not reach the caller.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.participant.LocalParticipant
internal suspend fun LocalParticipant.muteMicrophone() {
    try {
        setMicrophoneEnabled(false)
    } catch (e: Exception) {
        Timber.tag("CylaRaManager")
        ErrorReporter.report()
    }
}
