/*
 * Clears the stored draft through draftStore and does nothing else.
 */
package live.vync.features.editor

suspend fun resumeDraft(viewModel: VideoEditorViewModel) {
    viewModel.draftStore.clear()
}
