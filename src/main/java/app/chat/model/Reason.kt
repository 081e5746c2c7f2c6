/*
 * A ModerationNote case that carries a single free-text string.
 */
package app.chat.model

internal data class Reason(val text: String) : ModerationNote
