/*
 * Builds the help center menu: a search row first, one row per HelpCategory from FaqContent, and a
 * contact support row last, all drawn with HelpRow. Each row navigates by a fixed route string.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.utils.FaqContent
import live.vync.features.settings.utils.HelpCategory

/** The help categories of [FaqContent]; a row opens the FAQ list, the search row opens help search. */
@Composable
fun HelpCenterScreen(navigator: NavController) {
    // Entries of FaqContent that are not HelpCategory are dropped, as in the FAQ screen.
    val categories = FaqContent.categories.filterIsInstance<HelpCategory>()
    BaseSettingsScreen(title = stringResource(R.string.settings_help_center), navigator = navigator) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // The search row has no subtitle and opens the "help_search" route.
            item { HelpRow(stringResource(R.string.search_hint), null) { navigator.navigate("help_search") } }
            // Category rows show a title and a description, and every category navigates to the
            // same "faq" route.
            items(categories, key = { it.id }) { category ->
                HelpRow(stringResource(category.titleRes), stringResource(category.descriptionRes)) { navigator.navigate("faq") }
            }
            item { HelpRow(stringResource(R.string.contact_support_title), null) { navigator.navigate("contact_support") } }
        }
    }
}

/**
 * A tappable title with an optional smaller subtitle, omitted when null, followed by a divider
 * outside the tap area. Being internal, it is visible across the module.
 */
@Composable
internal fun HelpRow(title: String, subtitle: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(text = title, style = AppTypography.currentTypography().bodyLarge, color = MaterialTheme.colorScheme.onBackground)
        if (subtitle != null) {
            Text(text = subtitle, style = AppTypography.currentTypography().bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
