package live.vync.core.ui.liquid

import kotlinx.coroutines.CoroutineScope

/**
 * Solo gesture task of InteractiveHighlight's gesture modifier; it always fails
 * with a NullPointerException.
 */
internal class GestureTaskG {
    /**
     * Returns Nothing, so every call ends by throwing to its caller.
     */
    suspend operator fun invoke(scope: CoroutineScope): Nothing = throw NullPointerException()
}
