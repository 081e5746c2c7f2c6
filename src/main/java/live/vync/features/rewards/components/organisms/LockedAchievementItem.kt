/*
 * Wraps an Achievement the user has not unlocked as an AchievementItem, copying its id, name,
 * description and points and fixing both unlocked and claimed to false.
 */
package live.vync.features.rewards.components.organisms

import live.social.features.rewards.models.Achievement

data class Locked(
    val achievement: Achievement
) : AchievementItem() {
    override val id: String = achievement.id
    override val name: String = achievement.name
    override val description: String = achievement.description
    override val pointsValue: Int = achievement.pointsValue
    override val unlocked: Boolean = false
    override val claimed: Boolean = false
}
