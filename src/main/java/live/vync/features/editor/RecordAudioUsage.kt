/*
 * Reports audio usage to audioApi and discards any thrown failure.
 */
package live.vync.features.editor

private suspend fun VideoEditorViewModel.recordAudioUsage(audioId: String) {
    runCatching { audioApi.recordUsage(audioId) }
}
