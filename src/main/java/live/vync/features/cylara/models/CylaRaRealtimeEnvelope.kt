/*
 * Wraps a realtime message as a type string with an optional untyped JSON payload.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CylaRaRealtimeEnvelope(
    val type: String,
    val payload: JsonObject? = null
)
