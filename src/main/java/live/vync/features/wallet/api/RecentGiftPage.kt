/*
 * One decoded page of recent gifts; absent keys fall back to zero, null or empty.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.Serializable

@Serializable
data class RecentGiftPage(
    val count: Int = 0,
    val next: String? = null,
    val results: List<RecentGiftDto> = emptyList(),
)
