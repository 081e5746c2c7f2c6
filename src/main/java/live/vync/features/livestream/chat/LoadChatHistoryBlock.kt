/*
 * Merges fetched history with the messages already held, drops deleted ones, then sorts, keeps
 * only the last maxMessages and publishes the result.
 */
package live.vync.features.livestream.chat

import live.vync.features.livestream.models.LivestreamMessage

internal fun loadChatHistoryBlock(manager: LivestreamChatManager, incoming: ArrayList<LivestreamMessage>) {
    val merged = linkedMapOf<String, LivestreamMessage>()
    // Held messages follow the incoming ones, so for a shared id the held copy overwrites the
    // fetched one.
    manager.ledger.applyDeletions((incoming + manager.messageList)).forEach { merged[it.id] = it }
    val sorted = merged.values.sortedWith(MessageSortComparator(0)).takeLast(manager.maxMessages)
    manager.messageList.clear()
    manager.messageList.addAll(sorted)
    manager.messagesFlow.value = manager.messageList.toList()
    manager.isClosed = true
}
