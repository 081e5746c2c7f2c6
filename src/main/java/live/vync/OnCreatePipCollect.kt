/*
 * Streams the stored pip_enabled flag, false when unset, into an activity collector.
 */
package live.vync

import kotlinx.coroutines.CoroutineScope
import live.social.MainActivity
import live.social.MainActivityFlowCollector

internal suspend fun onCreatePipCollect(scope: CoroutineScope, activity: MainActivity) {
    activity.storageManager.getBooleanFlow("pip_enabled", false).collect(MainActivityFlowCollector(activity, 0))
}
