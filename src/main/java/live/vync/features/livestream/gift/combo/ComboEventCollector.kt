/*
 * Returns at once when done is set; otherwise collects the shared events with a collector built
 * from payloads and comboMap.
 */
package live.vync.features.livestream.gift.combo

import androidx.room.p_2
import kotlinx.coroutines.flow.SharedFlow

private suspend fun comboEventCollector(
    done: Boolean,
    events: SharedFlow<*>,
    payloads: HashMap<*, *>,
    comboMap: ComboMap
) {
    if (done) return
    // Collecting a SharedFlow never completes normally, so this suspends until cancelled.
    events.collect(
        p_2(
            8,
            payloads,
            comboMap
        )
    )
}
