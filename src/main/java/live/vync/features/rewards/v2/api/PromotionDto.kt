/*
 * Serializable promotion record whose snake_case keys map onto camelCase properties through
 * SerialName annotations.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty strings, or to null for the rejection
 * reason and review time.
 */
@Serializable
data class PromotionDto(
    val id: String = "",
    val app: String = "",
    val status: String = "",
    @SerialName("rejection_reason") val rejectionReason: String? = null,
    @SerialName("reward_month") val rewardMonth: String = "",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("reviewed_at") val reviewedAt: String? = null,
)
