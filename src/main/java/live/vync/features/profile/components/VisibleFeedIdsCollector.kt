/*
 * Turns each emitted set of visible feed ids into tracker calls: newly visible ids start tracking
 * and vanished ids stop. The set is then stored in the shared ref for the next diff.
 */
package live.vync.features.profile.components

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.home.utils.FeedViewTracker

internal class VisibleFeedIdsCollector(
    private val previousIds: Ref.ObjectRef<Set<String>>,
    private val tracker: FeedViewTracker,
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        val newIds = value - previousIds.element
        val removedIds = previousIds.element - value

        for (id in newIds) {
            tracker.startTracking(id)
        }

        for (id in removedIds) {
            tracker.stopTracking(id)
        }

        previousIds.element = value
    }
}
