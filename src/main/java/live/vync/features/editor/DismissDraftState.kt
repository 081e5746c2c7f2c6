/*
 * Clears the draft store, exactly as discardSessionDraft does.
 */
package live.vync.features.editor

internal suspend fun VideoEditorViewModel.dismissDraftState() {
    draftStore.clear()
}
