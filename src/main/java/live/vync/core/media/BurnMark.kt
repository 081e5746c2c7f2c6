package live.vync.core.media

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun burnMark(context: Context, file: File, text: String): Bitmap? {
    return try {
        VideoWatermarkExporter.createWatermarkBitmap(context, file, text)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Any other failure while building the bitmap yields null instead of propagating.
        null
    }
}
