package live.vync.features.cylara.game.ludo.model

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.social.features.cylara.game.model.LobbyEvent
import live.vync.features.cylara.realtime.RealtimeMessageJson
import protocol.EventEnvelope
import protocol.EventPayload
import protocol.LobbyPayload
import protocol.LudoPayload
import protocol.UnknownPayload

/**
 * Decodes a raw event envelope. A `game` event decodes under [LudoEvent], a
 * `lobby` event under [LobbyEvent]; any other kind carries no payload.
 */
object LudoEventDecoder {
    fun decode(envelopeJson: String): EventEnvelope {
        val json = RealtimeMessageJson
        val root = json.parseToJsonElement(envelopeJson).jsonObject
        // A missing or null kind becomes "", which matches no branch and yields UnknownPayload.
        val kind = root["kind"]?.jsonPrimitive?.contentOrNull ?: ""
        // A missing event decodes from an empty object, so game and lobby decoding throws unless
        // every field of the target type has a default.
        val payloadJson = root["event"] ?: JsonObject(emptyMap())
        val payload: EventPayload = when (kind) {
            "game" -> LudoPayload(json.decodeFromJsonElement(LudoEvent.serializer(), payloadJson))
            "lobby" -> LobbyPayload(json.decodeFromJsonElement(LobbyEvent.serializer(), payloadJson))
            else -> UnknownPayload
        }
        return EventEnvelope(kind, payload)
    }
}
