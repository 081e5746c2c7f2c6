/*
 * Asks the calling API to join a call and stores the returned room token and server URL in Compose
 * state. It sets a joining flag for the duration of the request and writes a user-facing error
 * text on failure. Because roomToken goes from empty to filled on success, later calls return
 * early.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.android.EntryPointAccessors
import live.vync.features.calling.api.JoinCallRequest
internal suspend fun joinCall(
    context: Context,
    callId: String,
    isAutoJoin: MutableState<Boolean>,
    shouldJoin: Boolean,
    isReady: MutableState<Boolean>,
    roomToken: MutableState<String>,
    serverUrl: MutableState<String?>,
    isJoining: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    // Only join when everything is ready and no room token has been fetched yet
    if (!isAutoJoin.value || !shouldJoin || !isReady.value || roomToken.value.isNotEmpty()) {
        return
    }
    // Set before the try so that the finally block clears it on success, on an error response and
    // on a thrown exception alike.
    isJoining.value = true
    try {
        // The API is fetched through the Hilt entry point on the application context on every
        // join, because a top-level function cannot be injected.
        val callingApi = EntryPointAccessors.fromApplication(
            context.applicationContext,
            CallEntryPoint::class.java
        ).callingApi()

        val response = callingApi.joinCall(JoinCallRequest(callId))
        val body = response.body()
        // A non-success status and a success with a null body both take the else branch and show
        // the "no longer available" text.
        if (response.isSuccessful && body != null) {
            roomToken.value = body.room_token
            serverUrl.value = body.server_url
        } else {
            Timber.tag("CallScreen")
            response.code()
            ErrorReporter.reportHttpError()
            errorMessage.value = "This call is no longer available"
        }
    } catch (e: Exception) {
        // Exceptions thrown by the lookup or the request end here and get a connectivity message,
        // which is separate from the else branch's text.
        errorMessage.value = "Couldn't connect the call. Check your connection."
        Timber.tag("CallScreen")
        ErrorReporter.reportException()
    } finally {
        isJoining.value = false
    }
}
