/*
 * Renders a community search screen from one view-model state. It first works out which display
 * state applies, then draws a query field, filter chips and a body for that state. Keystrokes go
 * to the view model's onQuery, and chip taps or section links go to onFilterSelected; the updated
 * uiState flows back and recomposes the screen. The results list holds people and posts in one
 * lazy column, cut to short previews on the ALL tab and shown in full on PEOPLE or POSTS. Person
 * and post taps pass a username or a post id string to callbacks supplied by the caller, which do
 * nothing by default.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppTypography.currentTypography
import live.vync.features.auth.models.User
import live.vync.features.communities.presentation.CommunitySearchState
import live.vync.features.communities.presentation.CommunitySearchTab
import live.vync.features.communities.viewmodel.CommunitySearchViewModel
import live.social.features.home.models.Feed
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * searchTerm changes only the placeholder wording; the field's text always comes from the view
 * model's query, so passing a searchTerm does not start a search.
 */
@Composable
fun CommunitySearchScreen(
    navigator: androidx.navigation.NavController,
    searchTerm: String = "",
    onPersonClick: (String) -> Unit = {},
    onPostClick: (String) -> Unit = {},
    model: CommunitySearchViewModel = hiltViewModel()
) {
    // collectAsState subscribes to uiState, so each new state the view model emits re-runs this
    // body and recomputes the derived values below.
    val ui by model.uiState.collectAsState()
    val query = ui.query
    // Whether there are results depends on the active tab. On PEOPLE with 0 people and 4 posts
    // this is false, so the body shows EMPTY (or loading or error) even though posts exist.
    val hasResults = when (ui.tab) {
        CommunitySearchTab.ALL -> ui.people.isNotEmpty() || ui.posts.isNotEmpty()
        CommunitySearchTab.PEOPLE -> ui.people.isNotEmpty()
        CommunitySearchTab.POSTS -> ui.posts.isNotEmpty()
    }
    // Results already on screen win over a pending load or an error.
    val state = when {
        // A query made only of spaces counts as blank, so IDLE wins over any loading flag or error
        // left in the state.
        query.isBlank() -> CommunitySearchState.IDLE
        // With loading true and 2 posts on ALL, this branch fails, and the next match is RESULTS,
        // which keeps the old list visible during a reload.
        ui.loading && !hasResults -> CommunitySearchState.LOADING
        ui.error != null && !hasResults -> CommunitySearchState.ERROR
        hasResults -> CommunitySearchState.RESULTS
        ui.loading -> CommunitySearchState.LOADING
        else -> CommunitySearchState.EMPTY
    }

    BaseSettingsScreen(
        stringResource(R.string.community_search_title),
        navigator
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            val query = ui.query
            val active = ui.tab

            // The field shows whatever ui.query holds, so typed text appears only after onQuery
            // has written it back into the view model's state.
            OutlinedTextField(
                value = query,
                onValueChange = model::onQuery,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = {
                    Text(
                        text = if (searchTerm.isBlank()) {
                            stringResource(R.string.community_search_title)
                        } else {
                            // The hint string is formatted with searchTerm as its argument, used
                            // only when searchTerm has non-blank text.
                            stringResource(R.string.community_search_hint, searchTerm)
                        },
                        style = currentTypography().bodyMedium
                    )
                },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(24.dp)
            )

            Text(
                text = stringResource(R.string.community_search_scope),
                modifier = Modifier.padding(start = 20.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = currentTypography().bodySmall
            )

            // The chips appear in the order ALL, POSTS, PEOPLE, while the results list places
            // people above posts.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TabChip(
                    labelRes = R.string.community_search_tab_all,
                    selected = active == CommunitySearchTab.ALL,
                    onClick = { model.onFilterSelected(CommunitySearchTab.ALL) }
                )
                TabChip(
                    labelRes = R.string.community_search_tab_posts,
                    selected = active == CommunitySearchTab.POSTS,
                    onClick = { model.onFilterSelected(CommunitySearchTab.POSTS) }
                )
                TabChip(
                    labelRes = R.string.community_search_tab_people,
                    selected = active == CommunitySearchTab.PEOPLE,
                    onClick = { model.onFilterSelected(CommunitySearchTab.PEOPLE) }
                )
            }

            when (state) {
                CommunitySearchState.IDLE -> {
                    Message(stringResource(R.string.community_search_idle))
                }

                CommunitySearchState.LOADING -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 48.dp),
                        contentAlignment = Alignment.TopCenter
                    ) { CircularProgressIndicator() }
                }

                CommunitySearchState.RESULTS -> {
                    // Results receives the full lists; preview trimming and the see-all links are
                    // worked out inside it from the tab.
                    Results(
                        tab = ui.tab,
                        people = ui.people,
                        posts = ui.posts,
                        onTabChange = model::onFilterSelected,
                        onPersonClick = onPersonClick,
                        onPostClick = onPostClick
                    )
                }

                CommunitySearchState.EMPTY -> {
                    // The query is trimmed for display, so "  cats " appears as "cats" in the
                    // empty message.
                    Message(stringResource(R.string.community_search_empty, ui.query.trim()))
                }

                CommunitySearchState.ERROR -> {
                    Message(ui.error ?: "")
                }
            }
        }
    }
}

/**
 * Muted, centred text placed near the top of the remaining space; shared by the idle, empty and
 * error bodies.
 */
@Composable
private fun Message(message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(
            text = message,
            modifier = Modifier.padding(top = 32.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = currentTypography().bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a section header plus rows for each non-empty section. Its see-all links route back
 * through onTabChange, so they switch the tab just as a chip tap does.
 */
@Composable
private fun Results(
    tab: CommunitySearchTab,
    people: List<User>,
    posts: List<Feed>,
    onTabChange: (CommunitySearchTab) -> Unit,
    onPersonClick: (String) -> Unit,
    onPostClick: (String) -> Unit
) {
    // The ALL tab only previews the first few entries of each section.
    val showAll = tab == CommunitySearchTab.ALL
    // On ALL, 10 people and 8 posts show 3 and 5 rows; PEOPLE and POSTS show every entry of their
    // own section and none of the other.
    val peopleDisplay = when {
        showAll -> people.take(3)
        tab == CommunitySearchTab.PEOPLE -> people
        else -> emptyList()
    }
    // take returns the whole list when it is shorter than the limit, so 2 posts on ALL show both
    // rows and no link.
    val postsDisplay = when {
        showAll -> posts.take(5)
        tab == CommunitySearchTab.POSTS -> posts
        else -> emptyList()
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
    ) {
        // A section with nothing to display is skipped entirely, including its header; both empty
        // gives a blank column.
        if (peopleDisplay.isNotEmpty()) {
            item {
                // The link appears only on ALL and only if the preview cut something: 10 people
                // give 3 rows and a link, while exactly 3 people give no link.
                val showSeeAll = tab == CommunitySearchTab.ALL && people.size > peopleDisplay.size
                SectionHeader(
                    titleRes = R.string.community_search_section_people,
                    showSeeAll = showSeeAll,
                    onSeeAll = { onTabChange(CommunitySearchTab.PEOPLE) }
                )
            }
            // Keys must be unique across the whole column, so the p_ and f_ prefixes keep a person
            // and a post with the same id text apart. A person without a username falls back to
            // its id.
            items(peopleDisplay, key = { "p_" + (it.username ?: it.id.toString()) }) { user ->
                PersonRow(user = user, onClick = onPersonClick)
            }
        }
        if (postsDisplay.isNotEmpty()) {
            item {
                val showSeeAll = tab == CommunitySearchTab.ALL && posts.size > postsDisplay.size
                SectionHeader(
                    titleRes = R.string.community_search_section_posts,
                    showSeeAll = showSeeAll,
                    onSeeAll = { onTabChange(CommunitySearchTab.POSTS) }
                )
            }
            items(postsDisplay, key = { "f_" + it.id.toString() }) { feed ->
                PostRow(feed = feed, onClick = onPostClick)
            }
        }
    }
}

/**
 * Title on the left and an optional tappable see-all label pushed to the right edge by
 * SpaceBetween.
 */
@Composable
private fun SectionHeader(
    titleRes: Int,
    showSeeAll: Boolean,
    onSeeAll: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = currentTypography().labelLarge
        )
        if (showSeeAll) {
            Text(
                text = stringResource(R.string.community_search_see_all),
                modifier = Modifier.clickable(onClick = onSeeAll),
                color = MaterialTheme.colorScheme.primary,
                style = currentTypography().labelLarge
            )
        }
    }
}

/**
 * A 999.dp corner radius exceeds half of any plausible chip height, so the chip renders as a pill.
 * Clipping before background keeps the fill inside that shape, and clickable before padding makes
 * the padded area tappable too.
 */
@Composable
private fun TabChip(
    labelRes: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp)
    ) {
        Text(
            text = stringResource(labelRes),
            color = if (selected) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onSurface
            },
            style = currentTypography().labelLarge
        )
    }
}

@Composable
private fun PersonRow(user: User, onClick: (String) -> Unit) {
    val username = user.username.orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = username.isNotBlank()) { onClick(username) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The surfaceVariant background sits behind the image, so it shows as a grey circle
        // wherever the image draws nothing, such as while loading.
        AsyncImage(
            model = user.avatar_url,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        // weight(1f) gives the text column the width left after the avatar, which is what lets the
        // one-line ellipsis cut long names.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = user.full_name?.takeIf { it.isNotBlank() } ?: username,
                style = currentTypography().bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = "@$username",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = currentTypography().bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun PostRow(feed: Feed, onClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(feed.id.toString()) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = feed.user?.username?.let { "@$it" }.orEmpty(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = currentTypography().bodySmall
        )
        Text(
            text = feed.title?.takeIf { it.isNotBlank() }
                ?: feed.content?.takeIf { it.isNotBlank() }
                ?: "",
            style = currentTypography().bodyMedium,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}
