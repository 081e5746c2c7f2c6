/*
 * Opens a local file read-only on the IO dispatcher and returns a PdfDocumentSource that wraps a
 * PdfRenderer built over that descriptor.
 */
package live.vync.core.documents

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DocumentOpener {
    suspend fun open(file: File): PdfDocumentSource =
        withContext(Dispatchers.IO) {
            val descriptor =
                ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_READ_ONLY,
                )
            val renderer =
                try {
                    PdfRenderer(descriptor)
                } catch (e: Throwable) {
                    // If PdfRenderer rejects the file, for example when it is not a valid PDF, the
                    // descriptor is closed here so its handle does not stay open.
                    descriptor.close()
                    throw e
                }
            PdfDocumentSource(renderer)
        }
}
