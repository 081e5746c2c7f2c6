package camera.output

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.editor.VideoSegment
import live.vync.features.rewards.v2.RefusalReason

/**
 * Maps a refused promotion's reason to the message the promote screen shows, and maps between the editor's timeline and its segments. A segment spans (trimEnd - trimStart) of
 * its source, played at its speed, so it lasts (trimEnd - trimStart) / speed on the timeline;
 * positions inside a segment are source milliseconds from its trim start, as the player reports
 * them for a clipped item.
 */
object BattleMappers {
    fun toMessageRes(reason: RefusalReason): Int = when (reason) {
        RefusalReason.UPLOAD_UNAVAILABLE -> R.string.rewards_v2_promote_refused_upload_unavailable
        RefusalReason.UNKNOWN -> R.string.rewards_v2_promote_refused_unknown
    }

    private fun timelineLength(segment: VideoSegment): Long =
        ((segment.trimEnd - segment.trimStart).coerceAtLeast(0L) / segment.speed.coerceAtLeast(0.01f)).toLong()

    /** The timeline position of [positionInSegmentMs] inside the segment at [index]. */
    fun timelinePositionMs(segments: List<VideoSegment>, index: Int, positionInSegmentMs: Long): Long {
        var start = 0L
        for (i in 0 until index.coerceAtMost(segments.size)) start += timelineLength(segments[i])
        val speed = segments.getOrNull(index)?.speed?.coerceAtLeast(0.01f) ?: 1f
        return start + (positionInSegmentMs / speed).toLong()
    }

    /**
     * The segment index and the position inside it (source ms from its trim start) of timeline
     * position [timelineMs]; null for an empty timeline. A position past the end falls in the
     * last segment.
     */
    fun locateSegment(timelineMs: Long, segments: List<VideoSegment>): Pair<Int, Long>? {
        if (segments.isEmpty()) return null
        var start = 0L
        segments.forEachIndexed { index, segment ->
            val length = timelineLength(segment)
            if (timelineMs < start + length || index == segments.lastIndex) {
                val inSegment = ((timelineMs - start).coerceIn(0L, length) * segment.speed).toLong()
                return index to inSegment.coerceAtMost(segment.trimEnd - segment.trimStart)
            }
            start += length
        }
        return null
    }

    /**
     * Pasted [uris] as media files (pasteComposerMedia): name and size from the content resolver, a
     * video by its MIME type, else an image. A URI that can't be read is dropped.
     */
    fun resolveMediaFiles(context: Context, uris: List<Uri>): List<MediaFile> = uris.mapNotNull { uri ->
        runCatching {
            val resolver = context.contentResolver
            val mimeType = resolver.getType(uri)
            val now = System.currentTimeMillis()
            var name = "pasted_image_$now"
            var size = 0L
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(0)?.let { name = it }
                    size = cursor.getLong(1)
                }
            }
            val type = if (mimeType?.startsWith("video/") == true) MediaType2.VIDEO else MediaType2.IMAGE
            MediaFile(uri = uri, type = type, displayName = name, size = size, dateAdded = now / 1000, mimeType = mimeType)
        }.getOrNull()
    }
}
