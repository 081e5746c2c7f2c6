/*
 * Sends one of three end requests for a call, reports any failure, and then invokes onEnded
 * regardless of the outcome.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.android.EntryPointAccessors
internal suspend fun endCallAction(
    context: Context,
    isOutgoing: Boolean,
    callId: String,
    endForEveryone: Boolean,
    onEnded: Function0<Unit>,
    statusText: MutableState<String>
) {
    try {
        val apiService = EntryPointAccessors.fromApplication<CallEntryPoint>(context.applicationContext).callingApi()
        // An outgoing call with empty status text is declined. Otherwise endForEveryone chooses
        // endCall over leaveCall, so an outgoing call with non-empty status and the flag false
        // calls leaveCall.
        if (isOutgoing && statusText.value.length == 0) {
            apiService.declineCall(callId)
        } else if (endForEveryone) {
            apiService.endCall(callId)
        } else {
            apiService.leaveCall(callId)
        }
    } catch (e: Exception) {
        Timber.tag("CallScreen")
        ErrorReporter.reportEndCallFailure()
    }
    onEnded.invoke()
}
