package live.vync.features.livestream.battle

/** What a [SequenceGate] decides for one realtime update. */
enum class Admit {
    APPLY,
    DUPLICATE,
    STALE
}

/**
 * Remembers the last sequence number seen for each of the [capacity] most recent ids (a request
 * or a battle), so a repeated update is dropped and an older one is recognised.
 */
class SequenceGate(private val capacity: Int) {
    val a = object : LinkedHashMap<String, Int>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>?) = size > capacity
    }

    fun b(sequence: Int, id: String): Admit = synchronized(a) {
        val last = a[id]
        when {
            last == null || sequence > last -> {
                a[id] = sequence
                Admit.APPLY
            }
            sequence == last -> Admit.DUPLICATE
            else -> Admit.STALE
        }
    }
}
