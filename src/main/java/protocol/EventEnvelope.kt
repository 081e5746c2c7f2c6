package protocol

import live.social.features.cylara.game.model.LobbyEvent
import live.vync.features.cylara.game.ludo.model.LudoEvent

/** One message of a room's game channels: its [kind] ("game", "lobby" ...) and the decoded [payload]. */
data class EventEnvelope(val kind: String, val payload: EventPayload)

sealed interface EventPayload

/** A move of the Ludo match (kind "game"). */
data class LudoPayload(val event: LudoEvent) : EventPayload

/** A change of the game lobby (kind "lobby"). */
data class LobbyPayload(val event: LobbyEvent) : EventPayload

/** A kind this app doesn't read. */
data object UnknownPayload : EventPayload
