package live.vync.features.rewards.v2.home

import app.rewards.model.RewardKind
import app.rewards.model.RewardsHome

data class ReadyState(
    val home: RewardsHome,
    val missionJustCompleted: Boolean,
) : RewardsHomeUiState {
    /** Points of the first mission entry, or null when there is none. */
    val missionScore: Int?
    get() = home.earnToday.firstOrNull { it.rule == RewardKind.MISSION }?.points

    /**
     * Prints only the constructor properties; missionScore is derived from home.
     */
    override fun toString(): String =
        "Ready(home=$home, missionJustCompleted=$missionJustCompleted)"
}
