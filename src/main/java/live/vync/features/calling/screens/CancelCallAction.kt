/*
 * Asks the calling API to cancel a call and reports any failure. It then invokes onCancelled
 * whether or not the request succeeded.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import dagger.hilt.android.EntryPointAccessors
internal suspend fun cancelCallAction(context: Context, callId: String, onCancelled: Function0<Unit>) {
    try {
        val apiService = EntryPointAccessors.fromApplication<CallEntryPoint>(context.applicationContext).callingApi()
        apiService.cancelCall(callId)
    } catch (e: Exception) {
        Timber.tag("CallScreen")
        ErrorReporter.reportCancelCallFailure()
    }
    onCancelled.invoke()
}
