/*
 * Reads the saved sticker pack name from private preferences and maps it to a StickerPicker entry,
 * defaulting to FACES.
 */
package live.vync.features.messaging.stickers

import android.content.Context

/** SharedPreferences-backed last sticker pack state. */
class StickerPackPrefs(context: Context) {
        private val prefs = context.getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE)

        fun loadLastPack(): StickerPicker {
            val saved = prefs.getString(KEY_LAST_PACK, null)
            if (saved != null) {
                // Matching on entry names means a missing or unrecognised stored name falls
                // through to FACES instead of throwing.
                StickerPicker.entries.firstOrNull { it.name == saved }?.let { return it }
            }
            return StickerPicker.FACES
        }

        private companion object {
            const val KEY_LAST_PACK = "last_sticker_pack"
        }
    }
