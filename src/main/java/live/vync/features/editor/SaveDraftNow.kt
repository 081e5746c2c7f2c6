/*
 * Delegates directly to the view model's saveDraftInternal with no extra steps.
 */
package live.vync.features.editor

suspend fun saveDraftNow(viewModel: VideoEditorViewModel) {
    viewModel.saveDraftInternal()
}
