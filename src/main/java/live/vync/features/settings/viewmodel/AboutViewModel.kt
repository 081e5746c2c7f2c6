/*
 * Clears the app cache from the About screen, then calls back when done.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import live.vync.core.storage.CacheCleaner

/**
 * ViewModel экрана «О приложении».
 *
 * Обрабатывает очистку кеша.
 */
@HiltViewModel
class AboutViewModel @Inject constructor(
    private val cacheCleaner: CacheCleaner,
) : ViewModel() {

    fun clearCache(onDone: () -> Unit) {
        // onDone runs in the same coroutine only after clear() returns normally; if clear()
        // throws, it is skipped.
        viewModelScope.launch { cacheCleaner.clear(); onDone() }
    }
}
