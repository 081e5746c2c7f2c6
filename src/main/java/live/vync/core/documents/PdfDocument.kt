package live.vync.core.documents

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.LruCache
import kotlinx.coroutines.sync.Mutex

/**
 * An open PDF for the document viewer: owns the descriptor and its renderer. Pages are rendered,
 * the first page's ratio primed and the document closed through the extensions beside it, all
 * under [mutex], since the renderer allows one open page at a time.
 */
class PdfDocument(val descriptor: ParcelFileDescriptor, val renderer: PdfRenderer) {
    val mutex = Mutex()

    /** Rendered pages by key, weighed in bytes, within an eighth of the heap. */
    @Suppress("UNCHECKED_CAST")
    val cache = BitmapLruCache((Runtime.getRuntime().maxMemory() / 8).toInt(), 0) as LruCache<String, Bitmap>

    val pageCount: Int = renderer.pageCount

    /** Height over width of the first page; A4's until it is primed. */
    var aspectRatio = 1.4142f

    var closed = false

    companion object
}
