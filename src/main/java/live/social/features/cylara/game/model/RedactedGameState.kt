package live.social.features.cylara.game.model

import app.core.PlayerColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Estado de partida serializado. [discard] es opcional y por defecto va vacío.
 */
@Serializable
data class RedactedGameState(
    val rules: GameRules,
    @SerialName("phase") val phaseRaw: Int,
    val seats: List<SeatState>,
    val turn: Int,
    val direction: Int,
    val deck: List<WireCard>,
    val discard: List<WireCard> = emptyList(),
    /** Código de [PlayerColor] del color activo. */
    @SerialName("activeColor") val activeColorRaw: Int,
    val seq: Long,
    val turnIndex: Long,
    val unoWindow: Int,
    val winner: Int,
) {
    /** Copia el estado fijando el color activo. */
    fun withActiveColor(color: PlayerColor): RedactedGameState = copy(activeColorRaw = color.code)
}
