/*
 * Event that carries the ID of a message whose draft was posted.
 */
package live.vync.features.chat.viewmodel

data class DraftPosted(val messageId: String) : UiEvent
