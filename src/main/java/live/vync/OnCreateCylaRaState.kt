/*
 * Reduces the cylaRaManager state to whether a room is set and feeds it to an activity collector.
 */
package live.vync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import live.social.MainActivity
import live.social.MainActivityFlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun onCreateCylaRaState(scope: CoroutineScope, activity: MainActivity) {
    // distinctUntilChanged passes on only changes, such as null to a room.
    activity.cylaRaManager.state.map { it.room != null }.distinctUntilChanged().collect(MainActivityFlowCollector(activity, 1))
}
