/*
 * Turns one clip's trimmed range into a list of small thumbnail bitmaps. load() picks a frame
 * count from the trimmed duration and opens one retriever on the clip's source. It then decodes a
 * frame at the middle of each equal slice, scaled to 100 px wide, and returns whichever frames
 * decoded. Any exception gives an empty list, and the retriever is released in every case.
 */
package live.vync.features.editor.cinema.panels

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import live.vync.features.editor.VideoSegment
import kotlin.math.roundToInt

/**
 * Extracts evenly spaced thumbnail frames of one clip, reusing a single
 * MediaMetadataRetriever for all of them.
 */
class ClipFrameLoader(
    private val context: Context,
    private val clip: VideoSegment
) {
    suspend fun load(): List<Bitmap> {
        val durMs = (clip.trimEnd - clip.trimStart).coerceAtLeast(0L)
        // One frame per 1.5 s, clamped to 4..24: 9000 ms gives 6, 3000 ms gives 2 and so 4, and
        // 60000 ms gives 40 and so 24. A zero-length range still asks for 4 frames, all at
        // trimStart.
        val frameCount = ((durMs / 1000.0) / 1.5).toInt().coerceIn(4, 24)

        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, clip.sourceUri)
            // Retriever times are in microseconds. For example, 6000 ms and 4 frames put samples
            // at 750000, 2250000, 3750000 and 5250000 µs past trimStart.
            val totalDurationUs = durMs * 1000
            val frames = mutableListOf<Bitmap>()

            for (i in 0 until frameCount) {
                // Middle of the i-th of frameCount equal slices of the trimmed range
                val timeUs = (clip.trimStart * 1000L) + (2 * i + 1) * totalDurationUs / (frameCount * 2)
                // getScaledFrameAtTime exists only from API 27. Older devices decode full size and
                // scale by hand.
                val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    retriever.getScaledFrameAtTime(
                        timeUs,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        100, // target width
                        100
                    )
                } else {
                    @Suppress("DEPRECATION")
                    val raw = retriever.getFrameAtTime(
                        timeUs,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                    raw?.let { b ->
                        val sX = 100f / b.width
                        // Height keeps the aspect ratio: 1920x1080 gives 100x56. The floor of 1
                        // stops a zero height on very wide frames.
                        Bitmap.createScaledBitmap(b, 100, (b.height * sX).roundToInt().coerceAtLeast(1), true)
                            .also { nb -> if (nb !== b) b.recycle() }
                    }
                }
                // Frames that fail to decode are skipped, so the list can be shorter than
                // frameCount.
                bitmap?.let { frames.add(it) }
            }
            frames
        } catch (_: Exception) {
            emptyList()
        } finally {
            // Release sits in its own try so that a release error cannot replace the returned
            // list.
            try {
                retriever.release()
            } catch (_: Exception) {
            }
        }
    }
}
