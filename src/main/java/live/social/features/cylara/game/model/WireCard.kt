package live.social.features.cylara.game.model

import app.core.PieceKind
import app.core.PlayerColor
import app.core.PlayerColorLookup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Carta serializada: id y códigos de color y valor, que se resuelven a tipos con
 * [playerColor]/[pieceKind].
 */
@Serializable
data class WireCard(
    val id: Int,
    @SerialName("color") val colorRaw: Int,
    @SerialName("value") val valueRaw: Int,
) {
    /** Color tipado de la carta. */
    val playerColor: PlayerColor get() = PlayerColorLookup.findByCode(colorRaw)

    /** Forma/valor tipado de la carta (UNKNOWN si el código no coincide con ninguno). */
    val pieceKind: PieceKind
        get() = PieceKind.entries.firstOrNull { it.code == valueRaw } ?: PieceKind.UNKNOWN
}
