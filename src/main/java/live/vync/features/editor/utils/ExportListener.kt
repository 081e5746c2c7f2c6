/*
 * Listener that VideoExporter.export attaches to its Transformer to end the suspended call.
 * Completion clears the shared active flag, reports 100 percent, then resumes with outputFile's
 * Uri. An error clears the flag and resumes with the ExportException, which export then throws to
 * its caller.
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

internal class ExportListener(
    val active: Ref.BooleanRef,
    val progressCallback: (Int) -> Unit,
    val continuation: kotlinx.coroutines.CancellableContinuation<Uri>,
    val outputFile: File,
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, result: ExportResult) {
        active.element = false
        progressCallback(100)
        continuation.resume(Uri.fromFile(outputFile))
    }

    override fun onError(composition: Composition, result: ExportResult, e: ExportException) {
        active.element = false
        continuation.resumeWithException(e)
    }
}
