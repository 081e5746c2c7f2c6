/*
 * Applies the theme mode held in the state through ThemeManager.applyThemeMode.
 */
package live.vync

import androidx.compose.runtime.State
import live.vync.core.theme.ThemeManager
import live.vync.core.theme.ThemeMode

private suspend fun onCreateThemeSync(manager: ThemeManager, themeState: State<ThemeMode>) {
    ThemeManager.applyThemeMode(themeState.value)
}
