/*
 * Keeps the ordered entries shown for combo lanes: merge marks lanes still present as active,
 * keeps vanished ones as inactive unless their key was dismissed, then empties the dismissed set.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.runtime.mutableIntStateOf

class ComboItemList {
    val countState = mutableIntStateOf(0)
    var items: List<ComboEntry> = emptyList()
    val dismissed = HashSet<String>()

    // Lanes that disappeared stay as fading entries unless dismissed; new lanes go after their predecessor.
    fun merge(new: List<ComboLane>): ArrayList<ComboEntry> {
        val result = ArrayList<ComboEntry>(new.size + items.size)

        items.forEach { old ->
            val updated = new.firstOrNull { it.key == old.item.key }
            when {
                updated != null -> result += ComboEntry(updated, true)
                old.item.key !in dismissed -> result += ComboEntry(old.item, false)
            }
        }

        new.forEachIndexed { index, item ->
            if (result.none { it.item.key == item.key }) {
                // Example: old [A], new [B, C]: A stays inactive, B goes to 0, C after B, giving
                // [B, C, A].
                val insertion = if (index == 0) 0 else {
                    val prev = new[index - 1].key
                    result.indexOfFirst { it.item.key == prev } + 1
                }
                result.add(insertion, ComboEntry(item, true))
            }
        }

        dismissed.clear()
        items = result
        return result
    }
}
