/*
 * Opens a file read-only on the IO dispatcher, builds the renderer and document, and primes the
 * aspect ratio before returning the document. Any failure closes the descriptor and is rethrown as
 * a TextExtractionException: PasswordProtected for a SecurityException, Corrupt for anything else.
 */
package live.vync.core.documents

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfDocument.Companion.open(file: File): PdfDocument = withContext(Dispatchers.IO) {
    // Declared outside the try so both catch blocks can close it; it stays null if opening the
    // file itself threw.
    var descriptor: ParcelFileDescriptor? = null
    try {
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = PdfRenderer(descriptor)
        val document = PdfDocument(descriptor, renderer)
        // Prime the first page's ratio before the document is handed out.
        document.primeAspectRatio()
        document
    } catch (se: SecurityException) {
        // PdfRenderer throws SecurityException for password-protected files.
        runCatching { descriptor?.close() }
        throw TextExtractionException(TextExtractionResult.PasswordProtected, se)
    } catch (e: Exception) {
        runCatching { descriptor?.close() }
        throw TextExtractionException(TextExtractionResult.Corrupt, e)
    }
}
