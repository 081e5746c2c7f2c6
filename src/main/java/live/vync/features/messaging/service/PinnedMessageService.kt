package live.vync.features.messaging.service

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.messaging.pin.PinEvent

/**
 * Service for managing pinned message events.
 */
@Singleton
class PinnedMessageService @Inject constructor() {
    val mutableEvents = MutableSharedFlow<PinEvent>(extraBufferCapacity = 16)
    /**
     * Read-only view for the collectors; the pinned lists emit through [mutableEvents].
     */
    val events: SharedFlow<PinEvent> = mutableEvents.asSharedFlow()
}
