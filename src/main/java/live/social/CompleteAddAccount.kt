/*
 * Finishes add-account: completes the coordinator, clears the in-progress flag, then shows Home.
 */
package live.social

import androidx.compose.runtime.MutableState
import live.vync.features.account.AddAccountMode

/** Runs the in-flight add-account mode to completion. */
public suspend fun completeAddAccount(
    activity: MainActivity,
    mode: AddAccountMode,
    screen: MutableState<Screen>,
) {
    // If this throws, inProgress stays true and the screen is unchanged.
    activity.addAccountCoordinator.complete()
    mode.inProgress.value = false
    screen.value = Screen.Home
}
