package live.vync.features.messaging.service

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Service for managing conversation read events.
 */
@Singleton
class ConversationReadService @Inject constructor() {
    /**
     * Replay is zero, so events sent with no collector are lost; 16 slots absorb bursts.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val readEvents: SharedFlow<String> = _events.asSharedFlow()

    /** Tells the listeners that [conversationId] was read on this device. */
    fun notifyRead(conversationId: String) {
        _events.tryEmit(conversationId)
    }
}
