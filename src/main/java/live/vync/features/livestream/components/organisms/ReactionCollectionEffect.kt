/*
 * Launches message collection on the given scope, then suspends collecting the manager's reactions
 * into the overlay state, so both streams run at once.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import collectors.ReactionCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.reactions.ReactionOverlayState

/** Collects reactions into the overlay state and forwards messages to mutableState. */
internal suspend fun ReactionCollectionEffect(
    reactionScope: CoroutineScope,
    chatManagerState: MutableState<LivestreamChatManager?>,
    messageState: MutableState<String?>,
    reactionState: ReactionOverlayState,
) {
    // With no chat manager, neither collection starts.
    chatManagerState.value?.let {
        // This job belongs to reactionScope, so cancelling this call does not stop it.
        reactionScope.launch { ChatCollectionEffect(it, messageState) }
        it.reactions.collect(ReactionCollector(reactionState, 8))
    }
}
