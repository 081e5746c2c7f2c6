package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MessageHighlight(
    private val mutableHighlight: MutableStateFlow<String?>
) {
    private var clearJob: Job? = null

    /** Clear the highlight after ~1.2 s. */
    fun show(scope: CoroutineScope) {
        clearJob?.cancel()
        clearJob = scope.launch {
            delay(1200L)
            // This clears whatever value is current when the 1200 ms delay ends, unless a later
            // show() call has cancelled this job.
            mutableHighlight.value = null
        }
    }
}
