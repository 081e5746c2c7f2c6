package live.vync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import live.social.MainActivity
import live.social.MainActivityFlowCollector
import sh.v_2

internal suspend fun onCreateCylaRaState(scope: CoroutineScope, activity: MainActivity) {
    // Emits true while a room state exists and false while it is null.
    v_2.m(activity.cylaRaManager.roomState.map { it != null }).collect(MainActivityFlowCollector(activity, 1))
}
