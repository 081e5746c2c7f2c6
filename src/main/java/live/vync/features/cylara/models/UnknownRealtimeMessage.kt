/*
 * Realtime message that keeps any type string with its raw JSON payload, which may be null.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.json.JsonObject

data class UnknownRealtimeMessage(
    override val type: String,
    val payload: JsonObject?
) : CylaRaRealtimeMessage
