package live.vync.core.ui.liquid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gesture launch of InteractiveHighlight's gesture modifier: starts two child
 * coroutines in [scope], each of which fails at once with a NullPointerException.
 */
internal class GestureLaunchAB(private val scope: CoroutineScope) {

    /**
     * Returns at once without waiting; both failures surface later through the scope's Job or
     * exception handler.
     */
    fun invokeSuspend() {
        scope.launch { throw NullPointerException() }
        scope.launch { throw NullPointerException() }
    }
}
