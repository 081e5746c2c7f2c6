/*
 * Exposes the preferred translation language as a state flow. The app's current language is a
 * fixed value, read once when the ViewModel is built.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import live.vync.core.i18n.LanguageManager
import live.vync.core.translation.TranslationPreference

@HiltViewModel
class TranslationLanguageViewModel @Inject constructor(
    internal val translationPreference: TranslationPreference,
    languageManager: LanguageManager
) : ViewModel() {

    /**
     * Holds null until the preference flow emits, and keeps collecting for five seconds after the
     * last subscriber leaves.
     */
    val language: StateFlow<String?> = translationPreference.preferredLanguage
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val currentLanguage: String = languageManager.getCurrentLanguage()
}
