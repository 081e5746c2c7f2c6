/*
 * Decodes a diamond policy from snake_case JSON keys into typed Kotlin fields.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a key missing from the JSON decodes to its default, for example -1
 * for hold_days.
 */
@Serializable
data class DiamondPolicyDto(
    @SerialName("receiver_share") val receiverShare: String = "",
    @SerialName("hold_days") val holdDays: Int = -1,
    @SerialName("diamond_value_paise") val diamondValuePaise: Long = 0L,
    @SerialName("payouts_enabled") val payoutsEnabled: Boolean = false,
    @SerialName("next_release_at") val nextReleaseAt: String? = null,
)
