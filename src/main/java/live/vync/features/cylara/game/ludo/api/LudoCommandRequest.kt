package live.vync.features.cylara.game.ludo.api

import kotlinx.serialization.Serializable

/**
 * Body of [LudoApi.submitCommand]: `{ type, seat, token, lastSeq }`.
 *
 * type: 0 ROLL_DICE, 1 MOVE_TOKEN (see [LudoCommand]).
 *
 * No roomId in body; it's in the URL path.
 */
@Serializable
data class LudoCommandRequest(
    val type: Int,
    val seat: Int,
    val token: Int,
    val lastSeq: Long,
)
