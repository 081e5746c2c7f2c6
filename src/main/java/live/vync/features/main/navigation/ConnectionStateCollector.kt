/*
 * Each CONNECTED emission, repeats included, triggers a refresh of the watch view model; every
 * other connection state is ignored.
 */
package live.vync.features.main.navigation

import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.cylara.watch.WatchViewModel
import live.social.features.messaging.models.ConnectionState

private class ConnectionStateCollector(
	private val watchViewModel: WatchViewModel,
) : FlowCollector<ConnectionState> {
	override suspend fun emit(value: ConnectionState) {
		if (value == ConnectionState.CONNECTED) {
			watchViewModel.refresh()
		}
	}
}
