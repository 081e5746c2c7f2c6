/*
 * Serializable Ludo match snapshot; the phase is stored as a raw integer under "phase" and decoded
 * on every read of phase.
 */
package live.vync.features.cylara.game.ludo.model

import protocol.LudoPhase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LudoGameState(
    val rules: LudoRules,
    @SerialName("phase") val phaseRaw: Int,
    val seats: List<LudoSeat>,
    val turn: Int,
    val pendingRoll: Int,
    val consecutiveSixes: Int,
    val seq: Long,
    val turnIndex: Long,
    val winner: Int,
    val standings: List<Int> = emptyList(),
) {
    // Unrecognized raw values map to UNKNOWN.
    val phase: LudoPhase get() = LudoPhase.entries.firstOrNull { it.raw == phaseRaw } ?: LudoPhase.UNKNOWN
    /**
     * Returns a copy that changes only the stored raw phase value.
     */
    fun withPhase(phase: LudoPhase): LudoGameState = copy(phaseRaw = phase.raw)
}
