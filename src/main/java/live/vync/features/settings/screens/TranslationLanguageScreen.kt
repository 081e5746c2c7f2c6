/*
 * Renders a settings screen for choosing the language translations go into, with a follow-app
 * entry and one entry per language option. The view model's language flow is collected once as
 * State and passed to both sections, whose tick composables compare its value: null ticks the
 * follow-app entry, and a code ticks the matching language row. Taps launch a save on a
 * composition-bound coroutine scope, writing either the "default" token or the chosen code under
 * one storage key, so the two kinds of choice overwrite each other.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.hilt.navigation.compose.hiltViewModel

import app.settings.ui.SettingItemData
import app.settings.ui.SettingItemType
import app.settings.ui.SettingSection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.navigation.NavController

import live.social.R
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel

/**
 * Shared checkmark for the selected row, tinted with the theme's primary colour;
 * contentDescription is null, so screen readers get nothing from the tick itself.
 */
@Composable
private fun SelectedTick() {
    Image(
        painter = painterResource(R.drawable.ic_checkmark),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
    )
}

@Composable
fun TranslationLanguageScreen(
    navigator: NavController,
    model: TranslationLanguageViewModel = hiltViewModel()
) {
    // The State object, not its value, is passed down, and each tick reads value itself when it
    // composes.
    val state = model.language.collectAsState()
    // Used only to label the follow-app entry; which row is ticked comes from state instead.
    val currentLanguage = model.currentLanguage
    // The scope belongs to this composition, so a save still running when the screen leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()

    BaseSettingsScreen(
        title = stringResource(R.string.translation_language_title),
        navigator = navigator,
    ) {
        LazyColumn(
            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
        ) {
            followAppSection(
                currentLanguage = currentLanguage,
                coroutineScope = scope,
                model = model,
                state = state
            )
            languageChoicesSection(
                coroutineScope = scope,
                model = model,
                state = state
            )
        }
    }
}

private fun LazyListScope.followAppSection(
    currentLanguage: String,
    coroutineScope: CoroutineScope,
    model: TranslationLanguageViewModel,
    state: State<String?>
) {
    item {
        val sectionTitle = stringResource(R.string.translation_language_section)
        val followAppTitle = stringResource(R.string.translation_language_follow_app)
        // Finds the display name by code; if no option matches, for example a current language
        // "xx" that is not in the list, the description shows the raw code "xx".
        val language = LanguageOptions.languages.firstOrNull {
            it.code == currentLanguage
        }
        val followAppDescription = stringResource(
            R.string.translation_language_follow_app_desc,
            language?.name ?: currentLanguage
        )

        SettingSection(
            title = sectionTitle,
            items = listOf(
                SettingItemData(
                    id = "follow_app",
                    title = followAppTitle,
                    description = followAppDescription,
                    rightComponent = SettingItemType.Custom,
                    customRightComponent = {
                        followAppTick(state = state)
                    },
                    onPress = {
                        coroutineScope.launch {
                            // Writes the follow-app token; the tick moves here only if
                            // model.language later emits null.
                            saveFollowAppLanguage(model = model)
                        }
                    }
                )
            )
        )
    }
}

@Composable
private fun followAppTick(state: State<String?>) {
    // The tick shows only when no language code is held, so any stored code hides it.
    if (state.value == null) {
        SelectedTick()
    }
}

private fun LazyListScope.languageChoicesSection(
    coroutineScope: CoroutineScope,
    model: TranslationLanguageViewModel,
    state: State<String?>
) {
    // The whole list is one lazy item, so every language row composes together rather than on
    // demand.
    item {
        val sectionTitle = stringResource(R.string.translation_language_choose)
        // Each row's id is its language code, and tapping saves that same code, so the row whose
        // code equals state.value gets the tick.
        val items = LanguageOptions.languages.map { language ->
            SettingItemData(
                id = language.code,
                title = language.name,
                description = language.nativeName,
                rightComponent = SettingItemType.Custom,
                customRightComponent = {
                    languageChoiceTick(
                        language = language,
                        state = state
                    )
                },
                onPress = {
                    coroutineScope.launch {
                        saveLanguage(model = model, languageCode = language.code)
                    }
                }
            )
        }

        SettingSection(
            title = sectionTitle,
            items = items
        )
    }
}

@Composable
private fun languageChoiceTick(
    language: LanguageOption,
    state: State<String?>
) {
    // Exact string comparison, so any casing or region difference between the stored code and
    // language.code leaves every row unticked.
    if (state.value == language.code) {
        SelectedTick()
    }
}

private suspend fun saveFollowAppLanguage(model: TranslationLanguageViewModel) {
    // This uses the same key as saveLanguage, so it replaces any code that was chosen earlier; the
    // "default" token is what TranslationPreference reads as no explicit choice.
    model.translationPreference.storage.saveString("translate_into_language", "default")
}

private suspend fun saveLanguage(model: TranslationLanguageViewModel, languageCode: String) {
    // Overwrites whatever the follow-app entry stored under the same key.
    model.translationPreference.storage.saveString("translate_into_language", languageCode)
}
