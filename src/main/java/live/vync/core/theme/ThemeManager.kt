/*
 * Stores the light, dark or system theme choice and pushes it to AppCompat's process-wide night
 * mode. setTheme saves the name and then applies it at once. savedTheme and getThemeMode decode
 * the stored name, each falling back to SYSTEM when it is absent or unknown.
 */
package live.vync.core.theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.vync.core.storage.StorageManager

@Singleton
class ThemeManager @Inject constructor(
    @ApplicationContext context: Context,
    private val storageManager: StorageManager
) {
    suspend fun setTheme(mode: ThemeMode) {
        storageManager.saveStringToStore("theme_mode", mode.name)
        storageManager.saveString("theme_mode", mode.name)
        // Applied only after both saves, so a write that throws stops before the visible mode
        // changes.
        applyThemeMode(mode)
    }

    /** The stored mode as it changes, read from the copy that setTheme saves in the DataStore. */
    val savedTheme: Flow<ThemeMode> = storageManager.getString("theme_mode")
        .map { name -> ThemeMode.entries.firstOrNull { it.name == name } ?: ThemeMode.SYSTEM }

    fun getThemeMode(): ThemeMode {
        val name = storageManager.getPlainString("theme_mode") ?: "SYSTEM"
        return try {
            // valueOf throws on names that no entry matches, such as a lowercase "dark", and the
            // catch turns that into SYSTEM.
            ThemeMode.valueOf(name)
        } catch (e: IllegalArgumentException) {
            ThemeMode.SYSTEM
        }
    }

    companion object {
        fun applyThemeMode(mode: ThemeMode) {
            val nightMode = when (mode) {
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }
}
