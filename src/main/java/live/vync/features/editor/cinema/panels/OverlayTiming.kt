package live.vync.features.editor.cinema.panels

/** Timing of a text or sticker overlay on the editor's timeline. */
object OverlayTiming {
    /**
     * How long an overlay shown from [startMs] to [endMs] lasts on a timeline of [totalMs]; an end
     * past the timeline (Long.MAX_VALUE: open-ended) stops at its end. Never negative.
     */
    fun durationMs(startMs: Long, endMs: Long, totalMs: Long): Long =
        (minOf(endMs, totalMs) - startMs).coerceAtLeast(0L)
}
