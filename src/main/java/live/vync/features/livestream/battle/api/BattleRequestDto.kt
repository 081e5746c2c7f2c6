/*
 * Carries one battle request through kotlinx.serialization JSON, with snake_case keys renamed onto
 * Kotlin properties.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs request_id, kind, state and to_user_id; absent optional keys become null.
 */
@Serializable
data class BattleRequestDto(
    @SerialName("request_id") val requestId: String,
    val kind: String,
    val state: String,
    @SerialName("from_user") val fromUser: BattleUserDto? = null,
    @SerialName("to_user_id") val toUserId: String,
    @SerialName("length_s") val lengthS: Int? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    val reason: String? = null,
    @SerialName("to_room_id") val toRoomId: String? = null,
)
