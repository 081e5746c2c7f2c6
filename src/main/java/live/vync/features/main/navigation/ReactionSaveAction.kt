/*
 * Records the given reaction key as the last used one in the store each time the action is
 * invoked.
 */
package live.vync.features.main.navigation

import kotlinx.coroutines.CoroutineScope
import live.vync.features.livestream.reactions.LastReactionStore

private class ReactionSaveAction(
	private val lastReactionStore: LastReactionStore,
	private val key: String,
) {
	suspend operator fun invoke(scope: CoroutineScope): kotlin.Unit {
		this.lastReactionStore.setLastUsed(this.key)
		return Unit
	}
}
