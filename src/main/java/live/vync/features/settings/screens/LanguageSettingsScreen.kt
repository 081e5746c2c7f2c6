/*
 * Builds the language settings screen from two sections: a switch to follow the device language,
 * and a list of languages the user can pick by hand. Both sections read two flows from the view
 * model, the stored language code and the follow-system flag. These are collected once at the top
 * and passed down as State objects. Each change is written through the view model inside a
 * coroutine, and the activity is then recreated. While follow-system is on, the hand-picked list
 * is disabled and shows no checkmark.
 */
package live.vync.features.settings.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItemData
import app.settings.ui.SettingItemType
import app.settings.ui.SettingSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.i18n.LanguageManager
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel
import androidx.navigation.NavController

@Composable
fun LanguageSettingsScreen(
    navigator: NavController,
    model: LanguageSettingsViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    // The safe cast gives null when the composition's context is not an Activity. In that case
    // changes are still saved, but no recreate happens.
    val activity = LocalContext.current as? Activity
    // Passed down as State rather than its value, so the lambdas read the current value when they
    // run, not a copy taken at composition time.
    val languageSettings = model.language.collectAsState()
    val isSystemBased = model.followSystem.collectAsState()
    val languages = LanguageOptions.languages
    val oldTitle = stringResource(R.string.language_settings_title)
    BaseSettingsScreen(
        title = oldTitle,
        navigator = navigator,
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                item {
                    renderSystemIntegrationSection(scope, activity, isSystemBased, model)
                }
                item {
                    renderLanguageList(languages, isSystemBased, scope, model, activity, languageSettings)
                }
            }
        }
    )
}

@Composable
private fun LazyItemScope.renderSystemIntegrationSection(
    scope: CoroutineScope,
    activity: Activity?,
    followSystem: State<Boolean>,
    model: LanguageSettingsViewModel
) {
    val section = stringResource(R.string.language_settings_system_integration)
    val title = stringResource(R.string.language_settings_follow_system_language)
    // Falls back to the raw system language code when languageNames has no display name for it, so
    // the subtitle is never empty.
    val value = LanguageManager.languageNames[model.languageManager.getSystemLanguage()]
        ?: model.languageManager.getSystemLanguage()
    val subtitle = stringResource(R.string.language_settings_device_language, value)
    SettingSection(title = section, items = listOf(SettingItemData(
        id = "follow_system",
        title = title,
        description = subtitle,
        rightComponent = SettingItemType.Switch,
        rightValue = followSystem.value,
        onRightValueChange = { enabled ->
            enabled as Boolean
            scope.launch {
                // The recreate follows this call in the same coroutine, so it runs only after the
                // setter returns. If the setter throws, the activity is not recreated.
                model.setFollowSystemLanguage(enabled)
                // Recreate so the new locale is applied
                activity?.recreate()
            }
        }
    )))
}

@Composable
private fun LazyItemScope.renderLanguageList(
    languages: List<LanguageOption>,
    followSystem: State<Boolean>,
    scope: CoroutineScope,
    model: LanguageSettingsViewModel,
    activity: Activity?,
    languageSettings: State<String>
) {
    val section = stringResource(R.string.language_settings_select_language)
    val items = languages.map { language ->
        val isSelected = languageSettings.value == language.code && !followSystem.value
        // The same flag drives both the disabled look and the guard in onPress below.
        val manualEnabled = !followSystem.value
        SettingItemData(
            id = language.code,
            title = language.name,
            description = language.nativeName,
            rightComponent = SettingItemType.Custom,
            customRightComponent = {
                renderSelectedCheckmark(isSelected)
            },
            enabled = manualEnabled,
            onPress = {
                if (!followSystem.value) {
                    // The press handler checks followSystem again at press time. A press on a row
                    // that is still shown enabled therefore does nothing once the switch has been
                    // turned on.
                    scope.launch {
                        model.setLanguage(language.code)
                        // Recreate so the new locale is applied
                        activity?.recreate()
                    }
                }
            }
        )
    }
    // Every row goes into one section, in the order of LanguageOptions.languages.
    SettingSection(section, items)
}

@Composable
private fun renderSelectedCheckmark(isSelected: Boolean) {
    // Unselected rows emit nothing, which leaves the right slot empty.
    if (isSelected) {
        // The content description is null, so accessibility services skip the checkmark. Its tint
        // follows the theme's primary color.
        Image(
            painter = painterResource(R.drawable.ic_checkmark),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
    }
}
