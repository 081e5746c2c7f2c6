/*
 * Pair of diamond and coin amounts, each decoding to 0 when absent.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.Serializable

@Serializable
data class ConvertedDto(
    val diamonds: Long = 0,
    val coins: Long = 0,
)
