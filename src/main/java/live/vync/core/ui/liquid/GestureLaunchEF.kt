package live.vync.core.ui.liquid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gesture launch of InteractiveHighlight's gesture modifier: starts two child
 * coroutines in [scope], each of which fails at once with a NullPointerException.
 */
internal class GestureLaunchEF(private val scope: CoroutineScope) {

    /**
     * launch does not suspend, so the exceptions never reach this caller, only the scope's
     * handling.
     */
    fun invokeSuspend() {
        scope.launch { throw NullPointerException() }
        scope.launch { throw NullPointerException() }
    }
}
