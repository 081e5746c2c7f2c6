package app.core

import live.social.features.cylara.game.model.GameEvent
import live.social.features.cylara.game.model.LobbyEvent

/** A game-room frame from the server: its kind ("game", "lobby" ...) and the decoded event. */
data class ServerEnvelope(val kind: String, val payload: EventPayload)

/** The event an envelope carries, decoded by its kind. */
sealed interface EventPayload

data class GameEventPayload(val event: GameEvent) : EventPayload

data class LobbyEventPayload(val event: LobbyEvent) : EventPayload

/** Any other kind: nothing to apply. */
data object EmptyPayload : EventPayload
