/*
 * Exports a two-segment transition composition to an H.264 file and suspends until the export
 * ends. export builds the composition in EXPORT mode. Inside suspendCancellableCoroutine, three
 * helpers share one active flag. ExportListener resumes the coroutine with outputFile's Uri or the
 * ExportException. ProgressPoller reports the percent from the main looper while the flag is set.
 * ExportCancelHandler cancels the transformer if the coroutine is cancelled.
 */
package live.vync.features.editor.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MimeTypes
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.TransitionWindow

class VideoExporter(private val context: Context) {

    suspend fun export(
        videoSegment: VideoSegment,
        secondSegment: VideoSegment,
        transitionWindow: TransitionWindow,
        composeStartUs: Int,
        composeEndUs: Int,
        legacyTextLayer: Boolean,
        outputFile: File,
        progressCallback: (Int) -> Unit
    ): Uri {
        val composition = CompositionBuilder.buildTransitionComposition(
            videoSegment, 
            secondSegment, 
            transitionWindow, 
            composeStartUs, 
            composeEndUs, 
            legacyTextLayer,
            CompositionMode.EXPORT
        )

        return suspendCancellableCoroutine { continuation ->
            val active = Ref.BooleanRef().apply { element = true }
            val transformer = Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .addListener(ExportListener(active, progressCallback, continuation, outputFile))
                .build()

            transformer.start(composition, outputFile.absolutePath)

            val progressHolder = ProgressHolder()
            val progressPoller = ProgressPoller(active, transformer, progressHolder, progressCallback)
            Handler(Looper.getMainLooper()).post(progressPoller)
            // Registered after start, so cancelling the calling coroutine stops the running
            // transformer rather than letting it keep writing outputFile.
            continuation.invokeOnCancellation(ExportCancelHandler(active, transformer))
        }
    }
}
