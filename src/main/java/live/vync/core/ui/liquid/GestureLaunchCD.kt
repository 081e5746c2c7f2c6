package live.vync.core.ui.liquid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gesture launch of InteractiveHighlight's gesture modifier: starts two child
 * coroutines in [scope], each of which fails at once with a NullPointerException.
 */
internal class GestureLaunchCD(private val scope: CoroutineScope) {

    fun invokeSuspend() {
        // Unless the scope has a SupervisorJob, the first failure cancels the scope and its
        // sibling.
        scope.launch { throw NullPointerException() }
        scope.launch { throw NullPointerException() }
    }
}
