package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.vync.core.theme.FontChoice
import live.vync.core.theme.AppFontManager
import live.vync.core.theme.FontState

@HiltViewModel
class FontSettingsViewModel @Inject constructor(
    private val fontManager: AppFontManager
) : ViewModel() {

    /**
     * Starts from the in-memory font so the screen has a value before the stored preference
     * arrives; later emissions replace it.
     */
    private val _font = MutableStateFlow(FontState.currentFont)
    val font: StateFlow<FontChoice> = _font.asStateFlow()

    init {
        viewModelScope.launch {
            // Mode 0 maps the stored preference to a font
            fontManager.fontFlow.collectLatest { _font.value = it }
        }
    }

    fun setFont(font: FontChoice, onApply: () -> Unit) {
        // Must be read before launch: the coroutine sets FontState.currentFont to font, after
        // which this comparison would always be false.
        val needsRestart = font != FontState.currentFont
        viewModelScope.launch {
            fontManager.setFont(font)
            FontState.currentFont = font
            if (needsRestart) onApply()
        }
    }
}
