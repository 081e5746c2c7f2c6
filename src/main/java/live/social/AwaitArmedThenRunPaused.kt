package live.social

import kotlinx.coroutines.flow.first
import live.vync.core.media.BackgroundPauseRegistry

/**
 * Called from [MainActivity.onStart]. Waits until the app lock no longer reports armed, then
 * empties the paused-players registry and runs every stored action, ignoring failures.
 */
public suspend fun awaitArmedThenRunPaused(activity: MainActivity) {
    activity.appLockStore.armedFlow.first { !it }
    // Copied before clearing, so actions re-registered while running survive the clear.
    val snapshot = BackgroundPauseRegistry.pausedActions.values.toList()
    BackgroundPauseRegistry.pausedActions.clear()
    // One failing action never skips the rest.
    snapshot.forEach { runCatching { it() } }
}
