/*
 * Transformer listener that ends a suspended export. On completion it clears the shared active
 * flag so progress polling stops rescheduling, reports 100 percent and resumes the coroutine with
 * a file Uri for outputFile. On error it clears the flag and resumes the coroutine with the
 * ExportException.
 */
package live.vync.features.editor.utils

import android.net.Uri
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class ExportCallbackListener(
    private val active: Ref.BooleanRef,
    private val callback: (Int) -> Unit,
    private val continuation: kotlinx.coroutines.CancellableContinuation<Uri>,
    private val outputFile: File,
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        // Cleared first, so a poller run that is already queued does nothing more.
        active.element = false
        callback(100)
        continuation.resume(Uri.fromFile(outputFile))
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        active.element = false
        continuation.resumeWithException(exportException)
    }
}
