package app.rewards.model

/** One day within a streak month. */
data class StreakDay(
    val day: String,
    val active: Boolean,
)
