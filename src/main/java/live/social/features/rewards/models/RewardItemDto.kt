/*
 * Decodes one reward catalog entry from snake_case JSON keys, filling defaults for absent fields,
 * and recomputes its typed category and kind from the raw wire strings on every access.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RewardItemDto(
    val id: String,
    val name: String,
    val description: String = "",

    @SerialName("reward_type")
    val rewardType: String = "",

    @SerialName("points_cost")
    val pointsCost: Int = 0,

    val icon: String = "",

    @SerialName("image_url")
    val imageUrl: String? = null,

    // Wire value for RewardCategory. Drives whether an aura color is required.
    @SerialName("catalog_category")
    val catalogCategory: String? = null,

    @SerialName("duration_days")
    val durationDays: Int? = null,

    @SerialName("is_available")
    val isAvailable: Boolean = true,

    @SerialName("is_featured")
    val isFeatured: Boolean = false,

    @SerialName("featured_until")
    val featuredUntil: String? = null,

    @SerialName("user_can_purchase")
    val userCanPurchase: Boolean = true,

    @SerialName("user_owns")
    val userOwns: Boolean = false,
) {
    /**
     * Null when catalog_category is absent; otherwise whatever RewardCategory.fromWire returns for
     * the raw string.
     */
    val category: RewardCategory? get() = catalogCategory?.let { RewardCategory.fromWire(it) }
    /**
     * False whenever category is null.
     */
    val requiresAuraColor: Boolean get() = category == RewardCategory.CUSTOM_COLOR
    /**
     * Matching is exact and case-sensitive, so the default empty reward_type, or "Boost", yields
     * UNKNOWN.
     */
    val rewardKind: RewardKind get() = RewardKind.fromWire(rewardType)
}
