/*
 * Pairs a joined group's conversation id with its name.
 */
package live.vync.features.messaging.viewmodel

data class JoinedGroup(val conversationId: String, val name: String)
