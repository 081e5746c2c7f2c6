/*
 * Bundles the current streak count, the week's StreakDay entries and an optional next bonus.
 */
package app.rewards.model

data class HomeStreak(
    val current: Int,
    val week: List<StreakDay>,
    val nextBonus: NextBonus?,
)
