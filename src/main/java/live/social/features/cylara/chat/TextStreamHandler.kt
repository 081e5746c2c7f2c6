/*
 * Receives LiveKit text streams for the chat manager: each stream launches a coroutine in the
 * manager's scope that runs ReadChatStreamAction with the sender's identity value, so the callback
 * returns at once.
 */
package live.social.features.cylara.chat

import io.livekit.android.room.datastream.incoming.TextStreamReceiver
import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.launch
import live.vync.features.cylara.chat.ReadChatStreamAction

class TextStreamHandler(@JvmField val manager: CylaRaChatManager) : (TextStreamReceiver, Participant.Identity) -> Unit {
    override fun invoke(receiver: TextStreamReceiver, participantIdentity: Participant.Identity) {
        manager.scope.launch { ReadChatStreamAction(receiver, manager, participantIdentity.value)(this) }
    }
}
