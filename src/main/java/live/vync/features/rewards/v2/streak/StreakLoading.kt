package live.vync.features.rewards.v2.streak

/** The month is loading. */
data object StreakLoading : StreakState {
    override fun toString(): String = "Loading"
}
