package transitions

import live.vync.features.editor.VideoSegment

/** Splits off the source spans that an overlapping transition between two clips plays. */
object OverlapSplitter {
    /**
     * The tail of [outgoing] and the head of [incoming], in source milliseconds, that a transition
     * of [durationUs] covers. Each span plays for durationUs at its own clip's speed, so a clip at
     * 2x gives twice the source time; neither span leaves its clip's trim.
     */
    @JvmStatic
    fun split(outgoing: VideoSegment, incoming: VideoSegment, durationUs: Long): Pair<LongRange, LongRange> {
        val durationMs = durationUs / 1000f
        val tail = (durationMs * outgoing.speed).toLong()
        val head = (durationMs * incoming.speed).toLong()
        return ((outgoing.trimEnd - tail).coerceAtLeast(outgoing.trimStart)..outgoing.trimEnd) to
            (incoming.trimStart..(incoming.trimStart + head).coerceAtMost(incoming.trimEnd))
    }
}
