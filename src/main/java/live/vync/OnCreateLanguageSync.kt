/*
 * Applies the language held in the state to the context, then stores a copy of the resulting
 * configuration.
 */
package live.vync

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.core.i18n.LanguageManager

private suspend fun onCreateLanguageSync(languageManager: LanguageManager, context: Context, languageState: State<String>, configurationState: MutableState<Configuration>) {
    val currentLang = languageState.value
    LanguageManager.applyLanguage(context, currentLang)
    // The copy gives the state its own snapshot, unaffected by later changes to the resources'
    // configuration object.
    configurationState.value = Configuration(context.resources.configuration)
}
