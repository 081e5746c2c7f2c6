/*
 * Passes the given string unchanged to refreshTimelineWaveform as a suspending call.
 */
package live.vync.features.editor

internal suspend fun VideoEditorViewModel.refreshWaveformFrom(value: String) {
    refreshTimelineWaveform(value)
}
