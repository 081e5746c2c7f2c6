package app.video.autoplay

import kotlin.math.abs

/** A list item that may autoplay, as the list's placement reports it. */
typealias AutoplayCandidate = Candidate

/** Orders (candidate, visible ratio) pairs by their visible ratio, the most visible first. */
class CandidateSorter : Comparator<Pair<Candidate, Float>> {
    override fun compare(a: Pair<Candidate, Float>, b: Pair<Candidate, Float>): Int = compareValues(b.second, a.second)
}

/**
 * Keeps [base]'s order and breaks its ties by how near each candidate's centre lies to [centerY],
 * the centre of the visible bounds: the nearer comes first.
 */
class CenterDistanceComparator(
    private val base: Comparator<Pair<Candidate, Float>>,
    private val centerY: Float,
) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as Pair<Candidate, Float>
        val second = b as Pair<Candidate, Float>
        val byBase = base.compare(first, second)
        if (byBase != 0) return byBase
        return compareValues(abs(first.first.rect.center.y - centerY), abs(second.first.rect.center.y - centerY))
    }
}
