package app.chat.model

import chatui.DraftAction

/** Stores [text] as the conversation's draft. */
data class SaveDraft(val text: String) : DraftAction
