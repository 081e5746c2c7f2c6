/*
 * Keeps the current language code and whether it follows the system language as read-only state
 * flows, read from LanguageManager when the view model is created. Each setter writes through
 * LanguageManager and then calls refresh, so both flows show what the manager reports rather than
 * what was requested. The setters are suspend functions, so callers supply the coroutine.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.i18n.LanguageManager
import live.vync.core.storage.StorageManager

@HiltViewModel
class LanguageSettingsViewModel @Inject constructor(
    internal val languageManager: LanguageManager,
    storageManager: StorageManager
) : ViewModel() {

    /**
     * "en" is shown only until the first refresh in init completes.
     */
    private val mutableLanguage = MutableStateFlow("en")
    val language = mutableLanguage.asStateFlow()

    private val mutableFollowSystem = MutableStateFlow(false)
    val followSystem = mutableFollowSystem.asStateFlow()

    init {
        viewModelScope.launch {
            refresh()
        }
    }

    suspend fun refresh() {
        mutableLanguage.value = languageManager.getLanguage()
        mutableFollowSystem.value = languageManager.isFollowingSystem()
    }

    suspend fun setLanguage(languageCode: String) {
        // A false result skips refresh, so both flows keep their previous values.
        if (languageManager.setLanguage(languageCode)) {
            refresh()
        }
    }

    suspend fun setFollowSystemLanguage(followSystem: Boolean) {
        if (followSystem) {
            // Enable following the system language
            languageManager.enableFollowSystemLanguage()
        } else {
            // Disable following system
            // Keep the current language as an explicit preference
            val currentLanguage = languageManager.getLanguage()
            languageManager.setLanguage(currentLanguage)
        }
        // Runs on both branches; in the else branch the result of setLanguage is ignored, so the
        // flows show whatever the manager ended up storing.
        refresh()
    }
}
