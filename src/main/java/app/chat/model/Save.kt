/*
 * An Actionable case that carries one ChatDraft value.
 */
package app.chat.model

internal data class Save(val draft: ChatDraft) : Actionable
