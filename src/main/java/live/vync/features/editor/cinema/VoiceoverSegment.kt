/*
 * Places a file, by id, at a start time for a duration.
 */
package live.vync.features.editor.cinema

data class VoiceoverSegment(
    val id: String,
    val filePath: String,
    val startMs: Long,
    val durationMs: Long,
)
