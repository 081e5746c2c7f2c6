/*
 * Holds one battle as a kotlinx.serialization model, with @SerialName mapping the snake_case JSON
 * keys to Kotlin properties; the timestamps, state, outcome and origin are kept as raw strings and
 * are not parsed or checked here.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only battleId and state are required; every other property has a default, so JSON that leaves
 * out a key still decodes, giving null for the scores and parties and 0 for lengthS.
 */
@Serializable
data class BattleDto(
    @SerialName("battle_id") val battleId: String,
    val state: String,
    val host: BattleUserDto? = null,
    val opponent: BattleUserDto? = null,
    @SerialName("length_s") val lengthS: Int = 0,
    @SerialName("countdown_at") val countdownAt: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("ends_at") val endsAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("server_now") val serverNow: String? = null,
    val outcome: String? = null,
    @SerialName("end_reason") val endReason: String? = null,
    @SerialName("host_score") val hostScore: Int? = null,
    @SerialName("opponent_score") val opponentScore: Int? = null,
    @SerialName("top_gifters") val topGifters: Map<String, List<TopGifterDto>>? = null,
    @SerialName("rematch_offered_at") val rematchOfferedAt: String? = null,
    @SerialName("room_id") val roomId: String? = null,
    @SerialName("opponent_room_id") val opponentRoomId: String? = null,
    val origin: String? = null,
)
