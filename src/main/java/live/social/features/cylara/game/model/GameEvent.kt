package live.social.features.cylara.game.model

import app.core.CardMoveKind
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One serialized game event; [typeRaw] and [colorRaw] carry the raw codes.
 */
@Serializable
data class GameEvent(
    val seq: Long,
    val turnIndex: Long,
    @SerialName("type") val typeRaw: Int,
    val seat: Int,
    val card: WireCard? = null,
    @SerialName("color") val colorRaw: Int? = null,
    val deadlineMs: Long? = null,
    val winner: Int? = null,
) {
    /** Decoded [typeRaw]; unknown codes map to [CardMoveKind.UNKNOWN]. */
    val type: CardMoveKind
        get() = CardMoveKind.values().firstOrNull { it.code == typeRaw }
            ?: CardMoveKind.UNKNOWN
}
