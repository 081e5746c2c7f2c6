/*
 * Persists the chosen font by its enum name and reads it back either as a flow or directly; both
 * paths go through fromName, so a missing or unknown stored name becomes VYNC_SANS.
 */
package live.vync.core.theme

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.vync.core.storage.StorageManager

@Singleton
class AppFontManager @Inject constructor(
    private val storageManager: StorageManager,
) {
    suspend fun setFont(font: FontChoice) {
        storageManager.saveStringToStore("app_font", font.name)
        storageManager.saveString("app_font", font.name)
    }

    /** The stored font, read again on every change of the store. */
    val fontFlow: Flow<FontChoice>
        get() = storageManager.getString("app_font").map(::fromName)

    fun getFont(): FontChoice =
        fromName(storageManager.getPlainString("app_font"))

    companion object {
        val DEFAULT_FONT = FontChoice.VYNC_SANS

        // Matching is exact and case-sensitive, so for example "vync_sans" falls back to the
        // default.
        fun fromName(name: String?): FontChoice =
            FontChoice.entries.firstOrNull { it.name == name } ?: DEFAULT_FONT
    }
}
