/*
 * Carries a serializable Ludo game state with its sequence number and optional game string.
 */
package live.vync.features.cylara.game.ludo.model

import kotlinx.serialization.Serializable

@Serializable
data class LudoSnapshotResponse(
    val state: LudoGameState,
    val seq: Long,
    val game: String? = null,
)
