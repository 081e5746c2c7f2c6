package transitions

/**
 * Times on the export's output, where each overlapping transition plays two clips at once, and on
 * the editor's timeline, where the clips follow one another. [overlaps] holds each overlap as
 * (its start on the timeline, its length), in ms, in timeline order.
 */
object OverlapTime {
    /** The output time of timeline time [timelineMs]; a time inside an overlap lands at its start. */
    fun toOutputMs(timelineMs: Long, overlaps: List<Pair<Long, Long>>): Long {
        var shift = 0L
        for ((start, length) in overlaps) {
            if (timelineMs <= start) break
            shift += minOf(length, timelineMs - start)
        }
        return timelineMs - shift
    }

    /** The timeline time shown at output time [outputMs]. */
    fun toTimelineMs(outputMs: Long, overlaps: List<Pair<Long, Long>>): Long {
        var shift = 0L
        for ((start, length) in overlaps) {
            if (outputMs + shift <= start) break
            shift += length
        }
        return outputMs + shift
    }
}
