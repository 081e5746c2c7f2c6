package live.vync.features.cylara.game.ludo.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import protocol.LudoEventType

/**
 * A single Ludo game event.
 */
@Serializable
data class LudoEvent(
    val seq: Long,
    val turnIndex: Long,
    @SerialName("type") val typeRaw: Int,
    val seat: Int,
    val die: Int? = null,
    val token: Int? = null,
    val fromSteps: Int? = null,
    val toSteps: Int? = null,
    val victimSeat: Int? = null,
    val victimToken: Int? = null,
    val standings: List<JsonElement>? = null,
    val deadlineMs: Long? = null,
    val card: JsonElement? = null,
    val color: JsonElement? = null,
    val winner: JsonElement? = null,
) {
    // Kind matching typeRaw, or UNKNOWN when no kind matches.
    val type: LudoEventType
        get() = LudoEventType.all.firstOrNull { it.value == typeRaw } ?: LudoEventType.UNKNOWN
}
