/*
 * Decodes a gifting user with coin and gift totals, defaulting any absent field.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.Serializable

@Serializable
data class GiftingRankDto(
    val user: GiftingUserDto = GiftingUserDto(),
    val coins: Long = 0L,
    val gifts: Int = 0,
)
