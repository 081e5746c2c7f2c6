/*
 * Builds the activity settings screen as three titled sections, each a list of rows whose press
 * navigates to a route through the given NavController. String resources are read during
 * composition and then captured into sections that are remembered and keyed on the navigator.
 * BaseSettingsScreen hosts a padded LazyColumn that renders the sections. Each section's
 * ActivityItemData rows are converted into SettingItemData for SettingSection.
 */
@file:JvmName("ActivityScreenKt")

package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItemData
import app.settings.ui.SettingSection
import live.social.R
import live.vync.features.settings.viewmodel.SettingsViewModel
import androidx.navigation.NavController

@Composable
fun ActivityScreen(
    navigator: NavController,
    model: SettingsViewModel = hiltViewModel()
) {
    model.profile.collectAsState()
    val context = LocalContext.current

    val interactionsTitle = stringResource(R.string.activity_interactions)
    val commentsTitle = stringResource(R.string.activity_comments)
    val removedContentTitle = stringResource(R.string.activity_removed_content)
    stringResource(R.string.activity_recently_deleted)
    val hiddenFeedsTitle = stringResource(R.string.activity_hidden_feeds)
    val howYouUseTitle = stringResource(R.string.activity_how_you_use_vync)
    val timeSpentTitle = stringResource(R.string.activity_time_spent)
    val recentSearchesTitle = stringResource(R.string.activity_recent_searches)

    // Keyed on navigator because the onPress lambdas capture it, so they are rebuilt if the
    // controller changes. The titles are the strings read above at that moment.
    val comments = remember(navigator) {
        ActivitySection(
            title = interactionsTitle,
            items = listOf(
                ActivityItemData("comments", commentsTitle, R.drawable.ic_comment, onPress = { navigator.navigate(Routes.ACTIVITY_COMMENTS) })
            )
        )
    }
    val hidden = remember(navigator) {
        ActivitySection(
            title = removedContentTitle,
            items = listOf(
                ActivityItemData("hidden_feeds", hiddenFeedsTitle, R.drawable.ic_eye_off, onPress = { navigator.navigate(Routes.ACTIVITY_HIDDEN) })
            )
        )
    }
    // Unlike the other two sections, this one holds two rows, time spent and recent searches,
    // under one title.
    val yourActivity = remember(navigator) {
        ActivitySection(
            title = howYouUseTitle,
            items = listOf(
                ActivityItemData("time_spent", timeSpentTitle, R.drawable.ic_clock, onPress = { navigator.navigate(Routes.ACTIVITY_TIME) }),
                ActivityItemData("recent_searches", recentSearchesTitle, R.drawable.ic_search, onPress = { navigator.navigate(Routes.ACTIVITY_SEARCHES) })
            )
        )
    }
    val sections = remember { listOf(comments, hidden, yourActivity) }

    // The screen title comes from its own string resource, and the navigator is passed through to
    // the base screen.
    BaseSettingsScreen(title = stringResource(R.string.activity_title), navigator = navigator) {
        // Fills the area under the header with 16dp side padding. The 24dp spacing separates whole
        // sections, and the 32dp bottom padding leaves room after the last one.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Each ActivityItemData is copied field for field into SettingItemData, the row type
            // SettingSection takes. This mapping runs again whenever this item recomposes.
            items(sections) { section ->
                val settingItems = section.items.map { item ->
                    SettingItemData(
                        id = item.id,
                        title = item.title,
                        iconRes = item.iconRes,
                        onPress = item.onPress
                    )
                }

                SettingSection(
                    title = section.title,
                    items = settingItems
                )
            }
        }
    }
}
