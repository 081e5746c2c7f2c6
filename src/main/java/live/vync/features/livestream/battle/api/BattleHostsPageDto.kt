/*
 * Holds one page of hosts; absent results decode as an empty list and an absent next as null.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.Serializable

@Serializable
data class BattleHostsPageDto(
    val results: List<BattleHostDto> = emptyList(),
    val next: Int? = null,
)
