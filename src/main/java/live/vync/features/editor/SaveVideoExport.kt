/*
 * Exports the edited video to a timestamped MP4 in the app cache, then either hands its URI to a
 * callback or copies it into the shared video collection. Progress is pushed into the view model's
 * state while encoding runs, and every ending path resets exportState to 0. Failures other than
 * cancellation are reported and mark the export as failed.
 */
package live.vync.features.editor

import timber.log.Timber
import reporting.ErrorReporter
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.features.editor.models.ExportResolution
private suspend fun VideoEditorViewModel.saveVideoExport(
    resolution: ExportResolution?,
    editorState: VideoEditorState,
    saveToGallery: Boolean,
    onComplete: (outputUri: Uri, selectedSoundId: String?) -> Unit,
) {
    try {
        val exportDir = File(context.cacheDir, "exports").apply { if (!exists()) mkdirs() }
        // A null resolution keeps the source size: the label becomes "original", and the target
        // height and bitrate are passed as null.
        val resLabel = resolution?.label ?: "original"
        // The millisecond timestamp keeps two exports at the same resolution from overwriting each
        // other.
        val outputFile = File(exportDir, "exported_video_${resLabel}_${System.currentTimeMillis()}.mp4")

        val outputUri = waveformProvider.exportVideo(
            editorState = editorState,
            outputFile = outputFile,
            targetHeight = resolution?.height,
            targetBitrate = resolution?.bitrateBps,
            onProgress = { progress -> _state.update { it.copy(exportProgress = progress) } },
        )

        if (!saveToGallery) {
            withContext(Dispatchers.Main) {
                _state.update { it.copy(exportState = 0) }
                val selectedSoundId = editorState.selectedAudioTrack?.id
                // The draft clear is launched without waiting, so onComplete can run before it
                // finishes.
                viewModelScope.launch { draftRepository.clear() }
                clearVoiceoverDir()
                onComplete(outputUri, selectedSoundId)
            }
        } else {
            // Copies the exported file into the shared video collection.
            withContext(Dispatchers.IO) {
                val fileName = "Clipnova_${resLabel}_${System.currentTimeMillis()}.mp4"
                val contentValues = ContentValues()
                val resolver = context.contentResolver

                // From Android 10 the row goes under Movies via RELATIVE_PATH and is flagged
                // pending, so other apps don't see a half-written file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Clipnova")
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }

                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)?.let { uri ->
                        resolver.openOutputStream(uri)?.use { output ->
                            FileInputStream(outputFile).use { input -> input.copyTo(output) }
                        }
                        // Clearing drops the earlier columns, so the update only sets IS_PENDING
                        // to 0, which publishes the finished video.
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(uri, contentValues, null, null)
                    }
                } else {
                    // Older releases lack RELATIVE_PATH and IS_PENDING, so only the name and MIME
                    // type are set.
                    contentValues.apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    }
                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)?.let { uri ->
                        resolver.openOutputStream(uri)?.use { output ->
                            FileInputStream(outputFile).use { input -> input.copyTo(output) }
                        }
                    }
                }
            }

            // This switches back to the main thread before showing the Toast.
            withContext(Dispatchers.Main) {
                _state.update { it.copy(exportState = 0) }
                Toast.makeText(context, context.getString(R.string.editor_export_saved_to_gallery), Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        // Rethrowing cancellation lets the coroutine stop instead of being recorded as a failed
        // export.
        if (e is CancellationException) throw e
        Timber.tag("VideoEditor")
        ErrorReporter.recordException()
        withContext(Dispatchers.Main) {
            // exportedUri is cleared so that no result from an earlier export remains.
            _state.update { it.copy(exportState = 0, exportFailed = true, exportedUri = null) }
        }
    }

}
