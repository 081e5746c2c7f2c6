/*
 * Keeps the query text and the chosen category as saveable state, draws a text field and a tab row
 * that write to them, and passes both to SearchFeedResults with the author's id packed into
 * PostSearchScope. Every edit of either value recomposes the screen, so the results get a fresh
 * scope and query; the model is the Hilt-provided FeedViewModel unless a caller passes another.
 */
package live.vync.features.profile.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.search.screens.SearchFeedResults
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * Search inside one author's posts (route "profile_post_search/{userId}"): a query field, the
 * [SearchCategory] tabs, and the author's posts that match, opened by their routes.
 */
@Composable
fun ProfilePostSearchScreen(userId: String, navigator: NavController, model: FeedViewModel = hiltViewModel()) {
    // Saved across configuration changes; SearchFeedResults may also replace it through
    // onQueryChange, so the field and the results read the same text.
    var query by rememberSaveable { mutableStateOf("") }
    var kind by rememberSaveable { mutableStateOf(SearchCategory.Posts) }
    BaseSettingsScreen(stringResource(R.string.profile_search_posts), navigator) {
        Column(Modifier.fillMaxSize()) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text(stringResource(R.string.profile_search_posts)) },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(24.dp),
            )
            // The indicator is placed by ordinal while the tabs come from entries in declaration
            // order, so tab i is category i and reordering the enum moves both together.
            TabRow(selectedTabIndex = kind.ordinal) {
                SearchCategory.entries.forEach { category ->
                    Tab(selected = category == kind, onClick = { kind = category }, text = {
                        Text(stringResource(when (category) {
                            // The when has no else branch, so a new SearchCategory will not
                            // compile until it gets a label here.
                            SearchCategory.Posts -> R.string.profile_tab_posts
                            SearchCategory.Reposts -> R.string.profile_tab_reposts
                            SearchCategory.Media -> R.string.profile_tab_media
                        }))
                    })
                }
            }
            // Each navigation callback builds its route by appending the id it receives to a fixed
            // prefix; kind and userId reach the search only through the scope.
            SearchFeedResults(
                query = query,
                onQueryChange = { query = it },
                onOpenProfile = { navigator.navigate("user_profile/$it") },
                onOpenFeed = { navigator.navigate("comments/$it") },
                onOpenHashtag = { navigator.navigate("hashtag/$it") },
                onCopyLink = { navigator.navigate("quote/$it") },
                scope = PostSearchScope(userId, kind),
                model = model,
            )
        }
    }
}
