package live.vync.features.cylara.manager

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import live.features.cylara.video.DiscussionVideoController

// Follows the current controller's state, or a single null when there is no controller
internal suspend fun FlowCollector<Any?>.collectVideoState(value: Any?) {
    // Emitting null, rather than nothing, tells collectors that the old controller's state no
    // longer applies.
    emitAll((value as DiscussionVideoController?)?.readOnlyState ?: flowOf(null))
}
