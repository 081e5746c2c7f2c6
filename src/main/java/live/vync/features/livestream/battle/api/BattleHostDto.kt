/*
 * Decodes one host room from snake_case JSON; an absent slug, viewer count or battle flag falls
 * back to null, 0 or false.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BattleHostDto(
    @SerialName("room_id") val roomId: String,
    @SerialName("room_slug") val roomSlug: String? = null,
    val host: BattleUserDto,
    @SerialName("viewer_count") val viewerCount: Int = 0,
    @SerialName("in_battle") val inBattle: Boolean = false,
)
