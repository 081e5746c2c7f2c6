/*
 * A suspending action over a coroutine scope whose invoke does nothing.
 */
package live.vync.features.home.components.organisms

import kotlinx.coroutines.CoroutineScope

internal class FeatureAnnouncementModalAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {}
}
