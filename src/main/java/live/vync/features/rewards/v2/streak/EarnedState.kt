package live.vync.features.rewards.v2.streak

// The status of a bonus row that has been earned.
data class EarnedState(
    val on: String?,
    val daysToGo: Int?,
) : BonusStatus {
    /**
     * Prints under the short name Earned; either field may print as null.
     */
    override fun toString(): String = "Earned(on=$on, daysToGo=$daysToGo)"
}
