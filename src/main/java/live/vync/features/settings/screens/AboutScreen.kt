/*
 * Builds the About settings screen by resolving localized labels, pairing each with a press action
 * in a remembered list, and passing that list to a lazy column that renders it as one settings
 * section. Entries either navigate to the "about_app" route, run a LegalLinkAction built from the
 * context, label and an index, or ask the view model to clear its cache. Data flows one way, from
 * AboutScreen through renderAboutList to renderSettingsSection.
 */
package live.vync.features.settings.screens

import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItemData
import app.settings.ui.SettingSection
import live.social.R
import live.vync.features.settings.viewmodel.AboutViewModel
import androidx.navigation.NavController

@Composable
fun AboutScreen(
    navigator: NavController,
    model: AboutViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // Resource-backed labels
    val aboutAppLabel = stringResource(R.string.about_about_app)
    val eulaLabel = stringResource(R.string.about_eula)
    val termsLabel = stringResource(R.string.about_terms_of_service)
    val privacyLabel = stringResource(R.string.about_privacy_policy)
    val giftsGuideLabel = stringResource(R.string.about_gifts_guide)
    val clearCacheLabel = stringResource(R.string.about_clear_cache)

    // The list is rebuilt only when navigator, context or model changes, so its lambdas are not
    // recreated on every recomposition.
    val data = remember(navigator, context, model) {
        listOf(
            AboutItem("about_app", aboutAppLabel) { navigator.navigate("about_app") },
            AboutItem("eula", eulaLabel, LegalLinkAction(context, eulaLabel, 0)),
            AboutItem("terms", termsLabel, LegalLinkAction(context, termsLabel, 1)),
            AboutItem("privacy", privacyLabel, LegalLinkAction(context, privacyLabel, 2)),
            AboutItem("gifts_guide", giftsGuideLabel, LegalLinkAction(context, giftsGuideLabel, 3)),
            AboutItem("clear_cache", clearCacheLabel) {
                // The toast is shown from the callback handed to clearCache, so it appears only
                // when the view model invokes that callback.
                model.clearCache { Toast.makeText(context, R.string.about_cache_cleared, Toast.LENGTH_SHORT).show() }
            },
        )
    }

    BaseSettingsScreen(
        title = stringResource(R.string.about_title),
        navigator = navigator,
        content = { renderAboutList(data) },
    )
}

/**
 * Maps each entry to SettingItemData, keeping its id and title and wrapping its action in a new
 * lambda, so list order sets display order.
 */
@Composable
private fun LazyItemScope.renderSettingsSection(data: List<AboutItem>) {
    SettingSection(
        items = data.map { item -> SettingItemData(id = item.id, title = item.title, onPress = { item.onPress() }) },
    )
}

@Composable
private fun renderAboutList(data: List<AboutItem>) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
    ) {
        // The whole section is a single lazy item, so all entries compose together rather than one
        // at a time.
        item { renderSettingsSection(data) }
    }
}
