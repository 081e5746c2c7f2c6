/*
 * For each reaction key and count in an emitted map, passes the count and then the key to the
 * reaction emitter, following the map's iteration order.
 */
package live.vync.features.main.navigation

import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.livestream.reactions.ReactionEmitter

private class ReactionMapCollector(
	private val reactionOverlay: ReactionEmitter,
) : FlowCollector<Map<String, Int>> {
	override suspend fun emit(value: Map<String, Int>) {
		for (entry in value.entries) {
			val key = entry.key
			reactionOverlay.emit(entry.value, key)
		}
	}
}
