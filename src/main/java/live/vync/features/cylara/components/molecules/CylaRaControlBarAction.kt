/*
 * Calls the optional callback with a null argument when run as a coroutine block, but only while
 * flag is false.
 */
package live.vync.features.cylara.components.molecules

import kotlinx.coroutines.CoroutineScope

internal class CylaRaControlBarAction(
    private val flag: Boolean,
    private val onAction: ((Nothing?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!flag) {
            onAction?.invoke(null)
        }
    }
}
