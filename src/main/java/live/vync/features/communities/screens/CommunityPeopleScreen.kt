/*
 * Shows a community's members with a search field, role filter chips and a paged list. Each query
 * or filter change goes to viewModel.debouncedQuery as a copy of the current state with one field
 * changed. The list offers per-row actions by comparing state.myRole with the row's parsed role.
 * Those actions are hidden on the viewer's own row and while that member's id is in state.working.
 * A trailing item asks for further pages while state.nextCursor is non-null.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.feed.reports.CommunityRole
import app.feed.reports.PeopleFilter
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * The members of a community, searchable and filtered by role. Owners may make a member a
 * moderator or a moderator a member, and owners and moderators may remove members.
 */
@Composable
fun CommunityPeopleScreen(communityId: String, navigator: NavController, viewModel: CommunityPeopleViewModel = hiltViewModel()) {
    // The screen draws from this one state object; all edits go back through the view model.
    val state by viewModel.state.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.community_members), navigator = navigator) {
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // The field shows state.query rather than local text, so a keystroke appears only once
            // the view model's state carries it. Typing passes withDelay = true, while a chip tap
            // below passes false.
            OutlinedTextField(
                value = state.query, singleLine = true,
                onValueChange = { viewModel.debouncedQuery(state.copy(query = it), withDelay = true) },
                placeholder = { Text(stringResource(R.string.search_hint)) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // There is one chip per PeopleFilter entry, in declaration order. Only the chip
                // equal to state.filter is shown as selected.
                items(PeopleFilter.entries) { filter ->
                    FilterChip(
                        selected = state.filter == filter,
                        onClick = { viewModel.debouncedQuery(state.copy(filter = filter), withDelay = false) },
                        label = { Text(stringResource(peopleFilterLabel(filter))) }
                    )
                }
            }
            // An error sits above the list without replacing it.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 4.dp)) }
            // While loading, the spinner takes the list's place, centred in the column.
            if (state.loading) {
                CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Keys use the member id, falling back to the username when the id is null.
                    items(state.members, key = { it.id ?: it.username.orEmpty() }) { user ->
                        val id = user.id.orEmpty()
                        // A null parsed role shows no role label and matches none of the action
                        // conditions below, so such a row has no buttons.
                        val role = CommunityRole.parseRole(user.communityRole)
                        val working = id in state.working
                        // The profile route uses the username when present and falls back to the
                        // id.
                        Row(Modifier.fillMaxWidth().clickable { navigator.navigate("user_profile/${user.username ?: id}") }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                // The full name is preferred, then the username, then an empty
                                // line.
                                Text(user.full_name ?: user.username.orEmpty(), style = AppTypography.currentTypography().bodyLarge)
                                role?.let { Text(stringResource(roleLabel(it)), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall) }
                            }
                            // No actions appear on the viewer's own row, and all buttons vanish
                            // while a request for this member is in progress.
                            if (id != state.myId && !working) {
                                // An owner sees two buttons on a member row, make moderator and
                                // remove, and one on a moderator row, make member. A moderator
                                // sees only remove, and only on member rows. Owner rows never get
                                // buttons.
                                if (state.myRole == CommunityRole.OWNER && role == CommunityRole.MEMBER)
                                    TextButton(onClick = { viewModel.setRole(id, CommunityRole.MODERATOR) }) { Text(stringResource(R.string.community_people_make_moderator)) }
                                if (state.myRole == CommunityRole.OWNER && role == CommunityRole.MODERATOR)
                                    TextButton(onClick = { viewModel.setRole(id, CommunityRole.MEMBER) }) { Text(stringResource(R.string.community_people_make_member)) }
                                if ((state.myRole == CommunityRole.OWNER || state.myRole == CommunityRole.MODERATOR) && role == CommunityRole.MEMBER)
                                    TextButton(onClick = { viewModel.remove(id) }) { Text(stringResource(R.string.community_people_remove)) }
                            }
                        }
                    }
                    // The effect starts when this trailing item is composed, and again when the
                    // member count or cursor changes while the item is still composed. A first
                    // page too short to fill the screen therefore keeps requesting pages until the
                    // end item scrolls off or the cursor becomes null.
                    item {
                        // Reaching the end of the list asks for the next page, when there is one.
                        LaunchedEffect(state.members.size, state.nextCursor) { if (state.nextCursor != null) viewModel.loadMore() }
                        // The spinner sits below the last row while a further page loads.
                        if (state.loadingMore) CircularProgressIndicator(Modifier.padding(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a PeopleFilter entry will not compile until it gets a
 * label here.
 */
private fun peopleFilterLabel(filter: PeopleFilter): Int = when (filter) {
    PeopleFilter.ALL -> R.string.community_people_all
    PeopleFilter.MEMBERS -> R.string.community_people_members
    PeopleFilter.MODERATORS -> R.string.community_people_moderators
    PeopleFilter.OWNERS -> R.string.community_people_owners
}

private fun roleLabel(role: CommunityRole): Int = when (role) {
    CommunityRole.OWNER -> R.string.community_roles_owner
    CommunityRole.MODERATOR -> R.string.community_roles_moderator
    // MEMBER reuses the members string that also labels the MEMBERS chip.
    CommunityRole.MEMBER -> R.string.community_people_members
}
