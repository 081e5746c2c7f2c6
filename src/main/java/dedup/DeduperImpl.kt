package dedup

/**
 * Drops repeated items: of the items sharing a key, the one with the latest timestamp is kept,
 * in the place where that key first appeared.
 */
class DeduperImpl<T, K>(
    private val keyOf: (T) -> K,
    private val timestamp: (T) -> Long,
) {
    fun dedupe(items: List<T>): List<T> {
        val kept = LinkedHashMap<K, T>()
        for (item in items) {
            val key = keyOf(item)
            val current = kept[key]
            if (current == null || timestamp(item) >= timestamp(current)) kept[key] = item
        }
        return kept.values.toList()
    }
}
