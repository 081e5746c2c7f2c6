/*
 * Event that carries text content to be posted.
 */
package live.vync.features.chat.viewmodel

data class PostContent(val content: String) : UiEvent
