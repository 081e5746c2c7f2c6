/*
 * Keeps a most-recent-first list of up to 10 GIF ids in shared preferences as one pipe-joined
 * string. addRecentMedia moves an id to the front, getRecentGifIds splits the stored string back
 * into ids, and removing the last id clears the whole preferences file.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType

class RecentGifsStore(private val prefs: SharedPreferences) {

    // Secondary constructor to accommodate Context-based initialization
    constructor(context: Context) : this(
        context.getSharedPreferences("giphy_recents_file", Context.MODE_PRIVATE)
    )

    fun addRecentMedia(media: Media) {
        if (media.type == MediaType.emoji) {
            return
        }

        // Dropping the id first turns re-adding into a move to the front: with [a,b,c], adding b
        // gives [b,a,c], and an eleventh id pushes out the oldest.
        var ids = getRecentGifIds().filter { it != media.id }
        ids = ids.toMutableList()
        ids.add(0, media.id)
        if (ids.size > 10) {
            ids.remove(ids.last())
        }
        saveRecentGifIds(ids)
    }


    fun getRecentGifIds(): List<String> {
        val resultString = prefs.getString(KEY_RECENT_GIF_IDS, "") ?: ""
        // The empty check is needed because splitting an empty string would yield one blank id.
        return if (resultString.isEmpty()) emptyList() else resultString.split(SEPARATOR)
    }

    private fun saveRecentGifIds(items: List<String>) {
        prefs.edit().putString(KEY_RECENT_GIF_IDS, items.joinToString(SEPARATOR)).apply()
    }

    fun removeRecentGifId(id: String) {
        saveRecentGifIds(getRecentGifIds().filter { it != id })

        if (getRecentGifIds().isEmpty()) {
            prefs.edit().clear().apply()
        }
    }

    companion object {
        private const val SEPARATOR = "|"
        private const val KEY_RECENT_GIF_IDS = "recent_gif_ids"
    }
}
