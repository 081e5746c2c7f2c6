package live.vync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun onCreateCylaRaState(scope: CoroutineScope, activity: MainActivity) {
    // Emits true while a room state exists and false while it is null.
    activity.cylaRaManager.roomState.map { it != null }.distinctUntilChanged().collect(MainActivityFlowCollector(activity, 1))
}
