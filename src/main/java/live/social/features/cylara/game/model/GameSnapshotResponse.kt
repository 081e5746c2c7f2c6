/*
 * Wraps a redacted game state with its sequence number; game defaults to null when absent.
 */
package live.social.features.cylara.game.model

import kotlinx.serialization.Serializable

@Serializable
data class GameSnapshotResponse(
    val state: RedactedGameState,
    val seq: Long,
    val game: String? = null,
)
