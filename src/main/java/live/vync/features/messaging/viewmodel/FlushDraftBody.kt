package live.vync.features.messaging.viewmodel

import app.chat.model.Actionable

/** Persists the draft value for [draftKey]. */
internal suspend fun ChatViewModel.flushDraftBody(draftKey: String, draftValue: Actionable) {
    // Waits for persistDraft to finish; no result is returned.
    persistDraft(draftKey, draftValue)
}
