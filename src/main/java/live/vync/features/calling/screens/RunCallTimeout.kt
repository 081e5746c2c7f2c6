package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Call timeout: when [isViewer] is false, [isReady] is set and the call is
 * CALLING, counts down from 30 s, publishing the remaining seconds to
 * [timeRemaining]. If still CALLING after the countdown elapses, transitions
 * to NO_ANSWER.
 */
internal suspend fun runCallTimeout(
    isViewer: Boolean,
    isReady: MutableState<Boolean>,
    callState: MutableState<CallConnectionState>,
    timeRemaining: MutableState<Int>
) {
    // Viewers, unready screens and non-CALLING states get no countdown.
    if (isViewer || !isReady.value || callState.value != CallConnectionState.CALLING) {
        return
    }
    var remaining = 30
    // timeRemaining goes 29, 28 … 0, one step per second, and stops early once the state leaves
    // CALLING.
    while (remaining > 0 && callState.value == CallConnectionState.CALLING) {
        delay(1000)
        remaining--
        timeRemaining.value = remaining
    }
    // Rechecked so an answered or ended call is not overwritten.
    if (callState.value == CallConnectionState.CALLING) {
        callState.value = CallConnectionState.NO_ANSWER
    }
}
