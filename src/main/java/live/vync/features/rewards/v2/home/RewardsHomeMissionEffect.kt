package live.vync.features.rewards.v2.home

import androidx.compose.runtime.MutableState
import app.rewards.model.Mission

/**
 * When the Ready state carries a just-completed mission, publishes it to
 * [missionState] and marks its sheet as shown in [model].
 */
internal suspend fun rewardsHomeMissionEffect(
    ready: ReadyState?,
    model: RewardsHomeViewModel,
    missionState: MutableState<Pair<Mission, Int>?>,
) {
    if (ready == null || !ready.missionJustCompleted) return
    // Published before marking shown, since that call clears missionJustCompleted in the state.
    missionState.value = ready.home.mission to (ready.missionScore ?: 0)
    model.onMissionSheetShown()
}
