package live.vync.features.messaging.service

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Service for managing pinned message events.
 */
@Singleton
class PinnedMessageService @Inject constructor() {
    private val _events = MutableSharedFlow<PinnedMessageEvent>(extraBufferCapacity = 16)
    /**
     * Read-only view, so collectors cannot emit; only this service holds the mutable flow.
     */
    val events: SharedFlow<PinnedMessageEvent> = _events.asSharedFlow()
}
