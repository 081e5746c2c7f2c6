/*
 * Clears the draft store, the same call that dismissDraftState makes.
 */
package live.vync.features.editor

internal suspend fun VideoEditorViewModel.discardSessionDraft() {
    draftStore.clear()
}
