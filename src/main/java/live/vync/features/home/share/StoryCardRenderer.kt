package live.vync.features.home.share

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.l0_2
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
class StoryCardRenderer {

    suspend fun render(
        context: Context,
        content: StoryCardContent,
        backdrop: Bitmap?,
        darkTheme: Boolean,
    ): File? {
        val theme = StoryCardTheme(darkTheme)
        // Background prefers mediaUrl, then posterUrl; both images load before switching to
        // Dispatchers.Default.
        val background = load(context, content.mediaUrl ?: content.posterUrl, 1080, 1920)
        val avatar = load(context, content.avatarUrl, 1080, 1920)
        val handle = content.handle.orEmpty()
        return withContext(Dispatchers.Default) {
            val width = 1080
            val height = 1920
            // runCatching also catches OutOfMemoryError. 1080*1920*4 = 8,294,400 bytes for
            // ARGB_8888, and on failure this returns null.
            val bitmap = runCatching {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }.getOrNull() ?: return@withContext null
            try {
                val canvas = Canvas(bitmap)
                val painter = l0_2(context, 25)

                // A full-media card without a backdrop falls back to a text-based layout.
                val kind = if (content.layout == ShareType.FULL_MEDIA && backdrop == null) {
                    when {
                        // Text of 1 to 280 characters becomes a quote; empty or longer text gets
                        // the post card.
                        content.text.isNotEmpty() && content.text.length <= 280 -> ShareType.QUOTE
                        else -> ShareType.POST_CARD
                    }
                } else {
                    content.layout
                }

                when (kind) {
                    // kind stays FULL_MEDIA only when backdrop is non-null, so the assertion
                    // holds.
                    ShareType.FULL_MEDIA -> drawPromoCard(
                        context,
                        canvas,
                        painter,
                        theme,
                        content,
                        background,
                        backdrop!!,
                    )

                    ShareType.QUOTE -> drawQuoteCard(
                        context,
                        canvas,
                        painter,
                        theme,
                        content,
                        background,
                    )

                    ShareType.POST_CARD -> drawPostCard(
                        context,
                        canvas,
                        painter,
                        theme,
                        content,
                        background,
                        avatar,
                        handle,
                    )
                }

                val dir = File(context.cacheDir, "share_media").apply { mkdirs() }
                // Fixed name, so each render overwrites the previous card.
                val out = File(dir, "story_card.jpg")
                out.outputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream)
                }
                out
            } catch (cancellation: CancellationException) {
                // Rethrown so cancellation propagates instead of being reported as a render
                // failure.
                throw cancellation
            } catch (error: Exception) {
                Timber.tag("StoryCardRenderer")
                ErrorReporter.report()
                null
            } finally {
                // Runs on every path; the returned file already holds the JPEG.
                bitmap.recycle()
            }
        }
    }
}
