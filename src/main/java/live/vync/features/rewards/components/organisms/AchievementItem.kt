package live.vync.features.rewards.components.organisms

/**
 * One row of the rewards list: an achievement the user holds ([Unclaimed]) or one of the catalog
 * still to unlock ([Locked]).
 */
sealed class AchievementItem {
    abstract val id: String
    abstract val name: String
    abstract val description: String
    abstract val pointsValue: Int
    abstract val unlocked: Boolean
    abstract val claimed: Boolean
}
