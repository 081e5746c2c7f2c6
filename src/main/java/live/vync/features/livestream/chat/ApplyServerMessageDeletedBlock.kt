/*
 * Records a server deletion in the ledger and publishes the resulting list.
 */
package live.vync.features.livestream.chat

internal fun applyServerMessageDeletedBlock(manager: LivestreamChatManager, messageId: String) {
    manager.replaceMessages(manager.ledger.markDeleted(messageId, manager.messageList))
}
