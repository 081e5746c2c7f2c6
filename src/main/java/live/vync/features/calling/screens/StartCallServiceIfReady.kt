/*
 * Starts CallService in the foreground with the peer name and video flag, only when both camera
 * and microphone are enabled.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import live.vync.features.calling.service.CallService
internal fun startCallServiceIfReady(
    context: Context,
    peerName: String,
    isVideo: Boolean,
    cameraEnabled: MutableState<Boolean>,
    micEnabled: MutableState<Boolean>
) {
    // If either flag is false, no intent is built and nothing happens.
    if (cameraEnabled.value && micEnabled.value) {
        val intent = Intent(context, CallService::class.java).apply {
            action = "live.vync.calling.START"
            putExtra("peer_name", peerName)
            putExtra("is_video", isVideo)
        }
        try {
            context.startForegroundService(intent)
            // Set only after startForegroundService returns normally; on an exception the error is
            // reported and the flag keeps its previous value.
            CallService.isRunning = true
        } catch (e: Exception) {
            Timber.tag("CallService")
            ErrorReporter.reportServiceError()
        }
    }
}
