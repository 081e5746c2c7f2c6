/*
 * Forwards each non-null watch state from the flow to the view model's updateState. Null emissions
 * are dropped without any call.
 */
package live.vync.features.main.navigation

import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.cylara.watch.WatchState2
import live.vync.features.cylara.watch.WatchViewModel

private class WatchStateCollector(
	private val watchViewModel: WatchViewModel,
) : FlowCollector<WatchState2?> {
	override suspend fun emit(value: WatchState2?) {
		if (value != null) {
			watchViewModel.updateState(value)
		}
	}
}
