package live.vync.features.cylara.manager

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import live.features.cylara.video.DiscussionVideoController

// Follows the current controller's events, or nothing when there is no controller
internal suspend fun FlowCollector<Any?>.collectVideoEvents(value: Any?) {
    // Events have no empty value, so without a controller this emits nothing and only waits.
    emitAll((value as DiscussionVideoController?)?.eventFlow ?: emptyFlow())
}
