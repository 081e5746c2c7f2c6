/*
 * Carries a serialized lobby roster whose phase arrives as a raw integer code and is matched
 * against the known phases on each read.
 */
package live.social.features.cylara.game.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import lobby.LobbyPhase

/**
 * The wire key phase fills phaseRaw, so codes with no matching phase still decode and read as
 * UNKNOWN.
 */
@Serializable
data class LobbyRoster(
    val hostId: String,
    @SerialName("phase") val phaseRaw: Int,
    val seated: List<String>,
    val pending: List<String>,
    val minSeats: Int,
    val maxSeats: Int,
    val canStart: Boolean,
) {
    /** Resolves [phaseRaw] to a known phase, falling back to UNKNOWN. */
    val phase: LobbyPhase
        get() = LobbyPhase.all.firstOrNull { it.code == phaseRaw }
            ?: LobbyPhase.UNKNOWN
}
