/*
 * Turns picture-in-picture broadcast actions into calls on the room manager and repository.
 * Microphone and raise-hand run directly on the receiver's thread. Leave keeps the broadcast open
 * with goAsync, calls the repository on an IO coroutine under a time limit, then sends a leave
 * intent to the room service. If that service cannot be started, it clears the room state itself.
 */
package live.vync.features.cylara.pip

import timber.log.Timber
import reporting.ErrorReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.cylara.service.CylaRaService
// Handles the audio room PiP's microphone, raise-hand and leave actions.
@AndroidEntryPoint
class RoomPipActionReceiver : Hilt_RoomPipActionReceiver() {
    @Inject
    lateinit var cylaRaManager: CylaRaManager

    @Inject
    lateinit var cylaRaRepository: CylaRaRepository

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // The base injects the fields on the first broadcast.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_MIC -> cylaRaManager.toggleMicrophone()
            ACTION_RAISE_HAND -> {
                cylaRaManager.raiseHand(cylaRaRepository)
            }

            ACTION_LEAVE -> {
                // The broadcast stays pending after onReceive returns until finish is called at
                // 83; that call sits in the outer finally so it runs after success, failure or
                // cancellation.
                val pendingResult = goAsync()
                // The id is read before launching, so the coroutine uses the participant present
                // when the broadcast arrived.
                val roomId = cylaRaManager.state.value.currentParticipantId
                // The application context is kept because the coroutine outlives this onReceive
                // call.
                val applicationContext = context.applicationContext
                // This new scope is tied to no lifecycle; only the pending result bounds how long
                // the work is expected to run.
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    try {
                        try {
                            // A null or empty id makes the block return Unit, so completed is
                            // true; it is false only when the 8000 ms limit expires.
                            val completed =
                                withTimeoutOrNull(LEAVE_TIMEOUT_MS) {
                                    if (!roomId.isNullOrEmpty()) {
                                        cylaRaRepository.leaveRoom(roomId)
                                    }
                                } != null
                            if (!completed) {
                                Timber.tag(LOG_TAG)
                                ErrorReporter.reportTimeout()
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown rather than logged as a failure; the
                            // finally block still runs.
                            throw e
                        } catch (e: Exception) {
                            Timber.tag(LOG_TAG).e(e, "Leaving the room failed")
                        } finally {
                            // runCatching turns a failed service start into a Result instead of an
                            // exception that would skip the fallback.
                            val started =
                                runCatching {
                                    applicationContext.startService(
                                        Intent(applicationContext, CylaRaService::class.java)
                                            .setAction("live.vync.cylara.LEAVE"),
                                    )
                                }.onFailure {
                                    Timber.tag(LOG_TAG)
                                    ErrorReporter.reportStartFailure()
                                }
                            // Without the service, the room state is cleared on the main thread instead.
                            if (!started.isSuccess) {
                                // NonCancellable lets the state clear finish even if this
                                // coroutine has been cancelled.
                                withContext(Dispatchers.Main + NonCancellable) {
                                    cylaRaManager.clearRoomState()
                                }
                            }
                        }
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any other action falls through the when and does nothing.
         */
        const val ACTION_MIC = "live.vync.cylara.pip.MIC"
        const val ACTION_RAISE_HAND = "live.vync.cylara.pip.RAISE_HAND"
        const val ACTION_LEAVE = "live.vync.cylara.pip.LEAVE"

        private const val LOG_TAG = "RoomPipAction"
        /**
         * The limit covers only the repository call, not the service start or fallback.
         */
        private const val LEAVE_TIMEOUT_MS = 8000L
    }
}
