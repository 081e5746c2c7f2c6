package live.vync.features.cylara.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import live.vync.features.cylara.models.CylaRaRole

// Host is notified when the room size INCREASES, so they notice someone
// joined. Skips negative (unset) samples and any decrements.
private suspend fun notifyHostRoomSize(role: CylaRaRole, participants: List<*>, ctx: Context, lastSize: MutableState<Int>) {
    if (role == CylaRaRole.HOST && participants.size > lastSize.value && lastSize.value >= 0) {
        // A vibration failure is logged and reported, never thrown, so the size below is still
        // recorded.
        try { vibrateOnce(ctx) } catch (e: Exception) { Timber.tag("RoomBottomSheet"); ErrorReporter.report(e) }
    }
    // Recorded for every role.
    lastSize.value = participants.size
}
