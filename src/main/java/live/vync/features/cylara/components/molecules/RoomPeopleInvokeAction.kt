/*
 * Adapts a plain callback into a coroutine block that calls it and ignores the scope.
 */
package live.vync.features.cylara.components.molecules

import kotlinx.coroutines.CoroutineScope

internal class RoomPeopleInvokeAction(private val action: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
