package live.social.features.cylara.chat

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Forwards LiveKit data packets to the chat manager when their topic is accepted:
 * "lk.chat" if [acceptChatTopic], a missing or empty topic if [acceptEmptyTopic].
 */
class ChatDataReceiver(
    @JvmField val acceptChatTopic: Boolean,
    @JvmField val acceptEmptyTopic: Boolean,
    @JvmField val chatManager: CylaRaChatManager,
) : FlowCollector<RoomEvent> {

    /**
     * Events other than DataReceived are dropped.
     */
    override suspend fun emit(value: RoomEvent) {
        if (value is RoomEvent.DataReceived) {
            // A null topic becomes "", so acceptEmptyTopic covers both missing and empty topics.
            val topic = value.topic ?: ""
            // && binds tighter than ||, so each flag guards only its own topic test.
            if (acceptChatTopic && topic == "lk.chat" || acceptEmptyTopic && topic.length == 0) {
                val data = value.data
                val participant: RemoteParticipant? = value.participant
                val manager = chatManager
                // Processing runs on the manager's scope, so emit returns without waiting for it.
                manager.scope.launch {
                    manager.processIncomingData(data, participant)
                }
            }
        }
    }
}
