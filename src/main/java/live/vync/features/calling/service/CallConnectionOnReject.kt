package live.vync.features.calling.service

import timber.log.Timber
import reporting.ErrorReporter

internal class CallConnectionOnReject(private val connection: CallConnection) {
    suspend operator fun invoke() {
        // Tell the backend that the incoming call was declined; a failure is only logged.
        try {
            // On failure, the return skips the success event below.
            connection.callRepository.declineCall(connection.callId)
        } catch (e: Exception) {
            Timber.tag("CallConnection")
            ErrorReporter.logWarning()
            return
        }
        // The success event is logged separately so a logging error cannot escape from this
        // suspend call.
        try {
            Timber.tag("CallConnection")
            ErrorReporter.logEvent()
        } catch (e: Exception) {
            Timber.tag("CallConnection")
            ErrorReporter.logWarning()
        }
    }
}
