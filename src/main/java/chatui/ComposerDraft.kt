package chatui

import app.chat.model.SaveDraft

/** The composer as the chat view model sees it when it decides what to do with the draft. */
data class ComposerDraft(
    val text: String,
    val replyToId: String?,
    val quotedMessageId: String?,
    val replyDismissed: Boolean,
    val isEditing: Boolean
)

/** What happens to a conversation's stored draft: save the text, clear it, or leave it. */
interface DraftAction
data object ClearDraft : DraftAction
data object KeepDraft : DraftAction

/**
 * The draft write for a composer state. An edit in progress never touches the draft. Text is
 * saved trimmed; an empty composer clears the stored draft only once the user
 * has typed into or cleared this conversation's draft since it was loaded ([touched]), so opening
 * a chat never wipes its draft.
 */
fun draftActionFor(text: String, replyToId: String?, isEditing: Boolean, touched: Boolean): DraftAction = when {
    isEditing -> KeepDraft
    text.isNotBlank() -> SaveDraft(text.trim())
    touched -> ClearDraft
    else -> KeepDraft
}
