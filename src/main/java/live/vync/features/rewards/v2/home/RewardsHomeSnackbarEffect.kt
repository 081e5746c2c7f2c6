package live.vync.features.rewards.v2.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

/** Surface refresh errors via snackbar rather than replacing the screen, then clear the flag. */
internal suspend fun rewardsHomeSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    message: String,
    model: RewardsHomeViewModel,
    visible: State<Boolean>,
) {
    if (!visible.value) return
    snackbarHostState.showSnackbar(message)
    // showSnackbar suspends until dismissed; if cancelled first, the flag stays set and shows
    // again.
    model._hasError.value = false
}
