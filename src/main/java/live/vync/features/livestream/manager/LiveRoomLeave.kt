package live.vync.features.livestream.manager

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Leaves rooms: [onRoomEnd] tells the server, on [bg], and [onRtmEnd] announces the end to this
 * process; [stateFlow] holds the leave in flight.
 */
class LiveRoomLeave(
    internal val bg: CoroutineScope,
    internal val onRoomEnd: suspend (String) -> Unit,
    internal val onRtmEnd: suspend (String) -> Unit,
) {
    internal val stateFlow = MutableStateFlow<LeaveProgress?>(null)
    val pendingFlow: StateFlow<LeaveProgress?> = stateFlow.asStateFlow()
}

/** Runs the leave callback, then the room and rtm end hooks, and finally marks [stub] done. */
internal suspend fun LiveRoomLeave.leaveAfter(
        onLeave: suspend () -> Unit,
        room: String?,
        rtm: String?,
        stub: LeaveProgress,
    ) {
        try {
            onLeave()
        } catch (t: CancellationException) {
            // Rethrows only if this coroutine is itself cancelled. A cancellation coming only from
            // onLeave is reported, and cleanup goes on.
            currentCoroutineContext().ensureActive()
            Timber.tag("LiveRoomLeave")
            ErrorReporter.reportLeave()
        } catch (t: Exception) {
            // Deliberately does NOT return: the room/rtm cleanup must still run.
            Timber.tag("LiveRoomLeave")
            ErrorReporter.reportLeave()
        }
        // Room end is launched in bg and not awaited. Its failures are reported there, and the rtm
        // step runs without waiting.
        room?.let { bg.launch { try { onRoomEnd(it) } catch (e: CancellationException) { throw e } catch (e: Exception) { Timber.tag("LiveRoomLeave"); ErrorReporter.reportError(it) } } }
        // compareAndSet marks done only while the flow still holds stub, so a newer leave is kept.
        try {
            rtm?.let {
                try { onRtmEnd(it) } catch (e: CancellationException) { throw e } catch (e: Exception) { Timber.tag("LiveRoomLeave"); ErrorReporter.reportError(it) }
            }
        } finally {
            // The leave is marked done even if onRtmEnd throws.
            stateFlow.compareAndSet(stub, LeaveProgress(stub.leaveId, true))
        }
    }
