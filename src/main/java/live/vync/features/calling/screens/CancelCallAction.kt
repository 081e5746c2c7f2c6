package live.vync.features.calling.screens

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import logging.AppLogger
import reporting.ErrorReporter

/**
 * Cancels the call through the calling API. onCancelled still runs when the request throws.
 */
internal suspend fun cancelCallAction(context: Context, callId: String, onCancelled: Function0<Unit>) {
    try {
        val apiService = EntryPointAccessors.fromApplication<CallEntryPoint>(context.applicationContext).callingApi()
        apiService.cancelCall(callId)
    } catch (e: Exception) {
        AppLogger.instance.tag("CallScreen")
        ErrorReporter.reportCancelCallFailure()
    }
    onCancelled.invoke()
}
