/*
 * Each public method pairs one payload class with its CylaRaRealtimeType and passes both to
 * envelope. envelope turns the payload into a JSON object, puts it under the type's value string,
 * and encodes the whole envelope with the one shared Json instance.
 */
package app.cylara.participants

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import live.vync.features.cylara.models.CylaRaRealtimeEnvelope
import live.vync.features.cylara.models.CylaRaRealtimeType
import live.vync.features.cylara.models.HandRaisePayload
import live.vync.features.cylara.models.ParticipantKickedPayload
import live.vync.features.cylara.models.RoleChangedPayload

/**
 * Writes the messages that room members send each other over LiveKit text streams:
 * {"type": ..., "payload": {...}}, as the room chat manager reads them.
 */
object PayloadSerializer {
    /**
     * encodeDefaults makes properties left at their default values still appear in the payload.
     * ignoreUnknownKeys only applies when this instance decodes.
     */
    val json: Json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    fun serialize(payload: HandRaisePayload): String =
        envelope(CylaRaRealtimeType.HAND_RAISE, HandRaisePayload.serializer(), payload)

    fun serialize(payload: RoleChangedPayload): String =
        envelope(CylaRaRealtimeType.ROLE_CHANGED, RoleChangedPayload.serializer(), payload)

    fun encode(payload: ParticipantKickedPayload): String =
        envelope(CylaRaRealtimeType.PARTICIPANT_KICKED, ParticipantKickedPayload.serializer(), payload)

    /**
     * The payload is encoded twice, first to a JsonElement with its own serializer and then inside
     * the envelope. The jsonObject step throws IllegalArgumentException if a payload does not
     * encode to an object.
     */
    private fun <T> envelope(type: CylaRaRealtimeType, serializer: KSerializer<T>, payload: T): String =
        json.encodeToString(
            CylaRaRealtimeEnvelope.serializer(),
            CylaRaRealtimeEnvelope(type = type.value, payload = json.encodeToJsonElement(serializer, payload).jsonObject)
        )
}
