package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/**
 * Body of POST rooms/{roomId}/game/commands: `{type, cardId?, color?, lastSeq}`.
 */
@Serializable
data class GameCommandRequest(
    val type: Int,
    val cardId: Int? = null,
    val color: Int? = null,
    val lastSeq: Long,
)
