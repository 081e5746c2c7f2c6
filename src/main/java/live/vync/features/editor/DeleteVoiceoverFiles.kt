/*
 * Deletes every file in the voiceover directory and ignores any failure.
 */
package live.vync.features.editor

internal fun VideoEditorViewModel.deleteVoiceoverFiles() {
    runCatching { voiceoverDir().listFiles()?.forEach { it.delete() } }
}
