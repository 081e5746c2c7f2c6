/*
 * Records message ids already seen and briefly flags newly arrived ones as recent. Later calls add
 * unseen ids to allNames, show up to four of those near the list's end in recentNames, and remove
 * them again after 420 ms.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.model.ChatMessage2
import kotlinx.coroutines.delay

internal suspend fun syncRecentNames(
    messages: List<ChatMessage2>,
    allNames: SnapshotStateList<String>,
    recentNames: SnapshotStateList<String>,
) {
    val listSize = messages.map { it.id }
    when {
        // On the first call every id is seeded, so nothing counts as recent.
        allNames.isEmpty() -> {
            allNames.addAll(listSize)
            recentNames.clear()
        }

        else -> {
            val subListNames = listSize.filter { it !in allNames }
            if (subListNames.isEmpty()) {
                recentNames.clear()
            } else {
                allNames.addAll(subListNames)
                // Only new ids near the end of the list count as recent.
                val keepWithIndex = subListNames.filter {
                    // With 10 ids and 3 new ones, lastIndex 9 minus 3 gives 6, so only new ids at
                    // index 6 or later qualify.
                    listSize.indexOf(it) >= listSize.lastIndex - subListNames.size
                }
                val keepWithoutIndex = keepWithIndex.take(4)
                recentNames.clear()
                recentNames.addAll(keepWithoutIndex)
                if (keepWithoutIndex.isNotEmpty()) {
                    // Only the ids added here are removed, so ids placed by a later call stay
                    // flagged.
                    delay(420L)
                    recentNames.removeAll(keepWithoutIndex.toSet())
                }
            }
        }
    }
}
