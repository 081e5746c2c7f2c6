/*
 * Holds one current playback, exposed as a StateFlow, plus at most two waiting; callers call
 * onDone with the finished eventId to advance.
 */
package live.vync.features.livestream.gift

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Gift playback queue (current + up to 2 waiting). Deduped by eventId, keeping
 * the last 256 ids. Overflow is dropped.
 */
internal class GiftQueue {
    private val current = MutableStateFlow<GiftPlayback?>(null)
    val currentFlow = current.asStateFlow()
    private val waiting = ArrayDeque<GiftPlayback>()
    private val seen = LinkedHashSet<String>()
    fun enqueue(p: GiftPlayback): Boolean {
        // Ids of events dropped for overflow stay in seen, so a retry is refused.
        if (!seen.add(p.eventId)) return false
        if (seen.size > 256) seen.remove(seen.iterator().next())
        val curr = current.value
        when {
            curr == null -> current.value = p
            waiting.size < 2 -> waiting.addLast(p)
            else -> return false
        }
        return true
    }
    fun onDone(doneEventId: String) {
        // A mismatched id is ignored, so a late callback cannot skip the next item.
        if (current.value?.eventId != doneEventId) return
        current.value = waiting.removeFirstOrNull()
    }
}
