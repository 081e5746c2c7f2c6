/*
 * Holds one reward a user owns, decoded from JSON whose snake_case keys map onto these properties
 * through SerialName. Timestamps stay as unparsed strings.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and rewardItemId lack defaults, so decoding fails when either key is missing. Any other
 * absent key falls back to an empty string, zero, false or null.
 */
@Serializable
data class UserRewardInventoryDto(
    val id: String,
    @SerialName("reward_item_id") val rewardItemId: String,
    @SerialName("reward_item_name") val rewardItemName: String = "",
    @SerialName("reward_item_icon") val rewardItemIcon: String = "",
    @SerialName("reward_item_type") val rewardItemType: String = "",
    @SerialName("catalog_category") val catalogCategory: String? = null,
    @SerialName("points_spent") val pointsSpent: Int = 0,
    @SerialName("purchased_at") val purchasedAt: String = "",
    @SerialName("activated_at") val activatedAt: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("cancelled_at") val cancelledAt: String? = null,
    @SerialName("is_active") val isActive: Boolean = false,
    @SerialName("is_displayed") val isDisplayed: Boolean = false,
    @SerialName("is_applied") val isApplied: Boolean = false,
    @SerialName("aura_color") val auraColor: String? = null,
    val kind: String? = null,
)
