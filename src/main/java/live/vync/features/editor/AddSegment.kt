/*
 * Reads a media file's duration, builds a segment spanning it from zero with an optional cap,
 * appends it to the editor state and queues a matching clipped item on the player. The metadata
 * read runs on the caller's dispatcher, and the state update and player calls run on Main. Any
 * exception is only printed, and a failure before the state update adds nothing.
 */
package live.vync.features.editor

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import live.vync.features.editor.cinema.TransitionType

internal suspend fun VideoEditorViewModel.addSegment(uri: Uri) {
    try {
        val retriever = MediaMetadataRetriever().apply {
            setDataSource(context, uri)
        }
        val durationStr =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // A missing or non-numeric duration becomes 0, which gives a zero-length segment.
        val naturalDuration = durationStr?.toLongOrNull() ?: 0L
        retriever.release()

        // Consume maxDurationMs as a one-shot cap: only the next added segment is limited.
        val cap = maxDurationMs
        maxDurationMs = null
        // Example: a natural length of 12000 ms with a cap of 5000 gives trimEnd 5000, and with no
        // cap trimEnd is 12000.
        val finalDuration = if (cap != null) minOf(naturalDuration, cap) else naturalDuration

        // naturalDuration keeps the uncapped length even when trimEnd is capped.
        val segment = VideoSegment(
            segmentId = UUID.randomUUID().toString(),
            sourceUri = uri,
            trimStart = 0L,
            trimEnd = finalDuration,
            naturalDuration = naturalDuration,
            1.0f,
            null,
            TransitionType.NONE
        )

        // Switches to Main so the state update and the player calls happen on the main thread.
        withContext(Dispatchers.Main) {
            val baseState = stateFlow.value
            baseState.toConfig()
            stateFlow.update { state ->
                val updatedSegments = state.segments + segment
                // Only the first segment is selected automatically, and later additions keep the
                // current selection.
                val selectedId = if (state.segments.isEmpty()) {
                    segment.segmentId
                } else {
                    state.selectedSegmentId
                }
                state.copy(
                    segments = updatedSegments,
                    selectedSegmentId = selectedId,
                    sourceUri = state.sourceUri ?: uri
                )
            }

            // The clip uses the segment's own trim bounds, so the player item plays exactly
            // 0..trimEnd.
            val newMediaItem = MediaItem.Builder()
                .setUri(uri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(segment.trimStart)
                        .setEndPositionMs(segment.trimEnd)
                        .build()
                )
                .build()

            player?.addMediaItem(newMediaItem)

            // Prepares only from idle, for example on the first item, because a prepared player
            // already holds its playlist.
            if (player?.playbackState == Player.STATE_IDLE) {
                player?.prepare()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
