/*
 * Event that carries the ID of a message whose draft was discarded.
 */
package live.vync.features.chat.viewmodel

data class DraftDiscarded(val messageId: String) : UiEvent
