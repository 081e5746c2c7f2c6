package live.vync.features.livestream.manager

import kotlinx.coroutines.flow.FlowCollector

/** Maps each mini-player state before passing it on: kind 0 emits whether a room is set, any other kind the room id. */
class MappingCollector(
        val upstream: FlowCollector<Any?>,
        val kind: Int,
    ) : FlowCollector<MiniPlayerState> {
        override suspend fun emit(value: MiniPlayerState) {
            // Kind 0 emits a Boolean and other kinds emit the room id, so downstream receives
            // Any?.
            when (kind) {
                0 -> upstream.emit(value.room != null)
                else -> upstream.emit(value.roomId)
            }
        }
    }
