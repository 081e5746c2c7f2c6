/*
 * Serializable level-up record: the new level plus unlock strings, each defaulting when absent.
 */
package live.vync.features.wallet

import kotlinx.serialization.Serializable

@Serializable
data class GifterLevelUp(
    val level: Int = 0,
    val unlocks: List<String> = emptyList(),
)
