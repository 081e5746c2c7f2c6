package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MessageHighlight(
    private val mutableHighlight: MutableStateFlow<String?>
) {
    /** Clear the highlight after ~1.2 s. */
    fun show(scope: CoroutineScope) {
        scope.launch {
            delay(1200L)
            // This clears whatever value is current when the 1200 ms delay ends, even one set
            // after this call.
            mutableHighlight.value = null
        }
    }
}
