package live.vync

import kotlinx.coroutines.CoroutineScope

private suspend fun onCreatePipCollect(scope: CoroutineScope, activity: MainActivity) {
    // The preference counts as disabled when unset; this suspends while the flow emits.
    activity.storageManager.getBooleanFlow("pip_enabled", false).collect(MainActivityFlowCollector(activity, 0))
}
