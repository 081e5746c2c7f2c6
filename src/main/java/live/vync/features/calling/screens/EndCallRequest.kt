/*
 * Ends or leaves a call through the calling API unless the request was cancelled, and calls onEnd
 * afterward in every case, including when the API call throws.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import dagger.hilt.android.EntryPointAccessors
internal suspend fun endCallRequest(
    isCancelled: Boolean,
    context: Context,
    shouldEndCall: Boolean,
    callId: String,
    onEnd: () -> Unit
) {
    if (!isCancelled) {
        try {
            // The API is reached through a Hilt entry point on the application context, because
            // this top-level function has no injected fields.
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                CallEntryPoint::class.java
            )
            // Ending closes the call; otherwise only this participant leaves it.
            if (shouldEndCall) {
                val api = entryPoint.callingApi()
                api.endCall(callId)
            } else {
                val api = entryPoint.callingApi()
                api.leaveCall(callId)
            }
        } catch (e: Exception) {
            Timber.tag("CallScreen")
            ErrorReporter.reportCallError()
        }
    }
    onEnd()
}
