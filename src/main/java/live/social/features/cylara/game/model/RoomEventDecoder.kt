package live.social.features.cylara.game.model

import app.core.EmptyPayload
import app.core.EventPayload
import app.core.GameEventPayload
import app.core.LobbyEventPayload
import app.core.GameJson
import app.core.ServerEnvelope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Decodes a game/lobby event envelope into a [ServerEnvelope].
 *
 * The envelope is read by hand and the inner `event` is decoded with the serializer
 * that matches its `kind`; any other kind gets an empty payload.
 */
fun decode(s: String): ServerEnvelope {
    val json = GameJson.json
    // Throws if the text is not valid JSON or its top level is not an object.
    val top = json.parseToJsonElement(s).jsonObject
    // A missing or JSON-null kind becomes an empty string, which falls through to EmptyPayload.
    val kind = top["kind"]?.let { it.jsonPrimitive.contentOrNull } ?: ""
    val event = top["event"] ?: JsonObject(emptyMap())
    val payload: EventPayload = when {
        kind == "game" -> GameEventPayload(json.decodeFromJsonElement(GameEvent.serializer(), event))
        kind == "lobby" -> LobbyEventPayload(json.decodeFromJsonElement(LobbyEvent.serializer(), event))
        else -> EmptyPayload
    }
    return ServerEnvelope(kind, payload)
}
