/*
 * Hands a batched map of string keys to counts to the manager's flushReactions.
 */
package live.vync.features.livestream.chat

internal suspend fun reactionBatcherBlock(manager: LivestreamChatManager, it: Map<String, Int>) {
    manager.flushReactions(it)
}
