/*
 * Wraps an unlocked UserAchievement as an AchievementItem, taking id, name, description and points
 * from its inner achievement, always marking it unlocked and passing its isClaimed flag through as
 * claimed.
 */
package live.vync.features.rewards.components.organisms

import live.social.features.rewards.models.UserAchievement

data class Unclaimed(
    val userAchievement: UserAchievement
) : AchievementItem() {
    override val id: String = userAchievement.achievement.id
    override val name: String = userAchievement.achievement.name
    override val description: String = userAchievement.achievement.description
    override val pointsValue: Int = userAchievement.achievement.pointsValue
    override val unlocked: Boolean = true
    override val claimed: Boolean = userAchievement.isClaimed
}
