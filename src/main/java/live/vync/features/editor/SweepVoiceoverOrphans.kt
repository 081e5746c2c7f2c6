/*
 * Removes files from the voiceover directory that are not in the keep set, and logs and reports
 * any failure.
 */
package live.vync.features.editor

import timber.log.Timber
import reporting.ErrorReporter
import camera.output.BattleMappers
import java.io.File

// Deletes files in the voiceover directory whose paths are not in keepPaths.
private fun VideoEditorViewModel.sweepVoiceoverOrphans(keepPaths: Set<String>) {
    try {
        val dir = voiceoverDir()
        // listFiles gives null if the directory is missing or unreadable, and then nothing is
        // deleted.
        val onDisk = dir.listFiles()?.map { it.absolutePath }
        if (onDisk != null) {
            BattleMappers.exclude(onDisk, keepPaths).forEach { stale ->
                runCatching { File(stale).delete() }
            }
        }
    } catch (t: Throwable) {
        // Any throwable, including one from voiceoverDir, is logged and reported instead of
        // propagating.
        Timber.tag("VideoEditor").e(t, "Voiceover orphan sweep failed")
        ErrorReporter.recordFailure()
    }
}
