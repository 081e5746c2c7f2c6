package live.vync.core.media.service

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import live.vync.features.cylara.game.presence.GameKind
import live.vync.features.cylara.game.presence.GamePresenceHolder
import live.vync.features.cylara.game.presence.RoomGameWatcher

/**
 * Collector shared by several flows; [kind] selects how an emitted value is applied to [owner].
 */
class FlowEmitDispatcher(
    val owner: Any,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Each branch casts owner and value to the types its kind expects, so a mismatched pairing
     * throws ClassCastException instead of being skipped. The kinds that nothing builds are in
     * FlowEmitDispatcherInternals.kt (left out, README).
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                val pair = value as Pair<*, *>
                val roomId = pair.first as String
                val raw = pair.second as String
                val watcher = owner as RoomGameWatcher
                // Presence messages for any other room are dropped.
                if (roomId != watcher.roomId) {
                    return
                }
                // Malformed JSON, a non-object root or a missing or non-primitive "type" field all
                // give null, so the watcher stays unchanged.
                val type = try {
                    (GamePresenceHolder.json.parseToJsonElement(raw).jsonObject["type"] as? JsonPrimitive)?.contentOrNull
                } catch (_: Throwable) {
                    null
                }
                val classified = when (type) {
                    "cards_lobby_open" -> GameKind.CARDS
                    "ludo_lobby_open" -> GameKind.LUDO
                    else -> null
                }
                // gameKind is written before the signal is sent, so a receiver woken by
                // lobbyOpened reads the new kind. Unknown types neither change the kind nor
                // signal.
                if (classified != null) {
                    watcher.gameKind = classified
                    watcher.lobbyOpened.trySend(Unit)
                }
            }
        }
    }
}
