/*
 * Renders a paged blocked-users list for a caller that owns the list, the loading flag and the
 * paging. An empty list is replaced by a centered spinner or an empty note. Otherwise rows are
 * drawn in a lazy column, and this composable only forwards unblock taps and reports when the last
 * row is reached.
 */
package live.vync.features.settings.components.organisms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ui.BlockedUserItem
import app.settings.ui.SettingsCardDivider
import live.social.R
import live.vync.features.auth.models.User

/**
 * The blocked users, one row each with a divider between rows; reaching the last row asks
 * [onLoadMore] for the next page. With no users it shows a spinner while loading, else a note.
 */
@Composable
fun BlockedUsersList(
    users: List<User>,
    onUnblock: (String) -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onLoadMore: () -> Unit = {},
) {
    if (users.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) {
            if (isLoading) CircularProgressIndicator()
            else Text(stringResource(R.string.blocked_users_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        return
    }
    LazyColumn(modifier) {
        // Rows are keyed by id, then by username, then by an empty string. LazyColumn rejects
        // duplicate keys, so the fallback works only while those values stay distinct.
        itemsIndexed(users, key = { _, user -> user.id ?: user.username.orEmpty() }) { index, user ->
            BlockedUserItem(user = user, onUnblock = onUnblock)
            // Only the last row starts the effect, and it is keyed by the list size. With 20
            // users, row 19 calls onLoadMore once. It fires again only after a page changes the
            // size, so an empty page stops further requests until the list changes.
            if (index < users.lastIndex) SettingsCardDivider()
            else LaunchedEffect(users.size) { onLoadMore() }
        }
        // When rows are present, loading shows as a trailing spinner below them rather than
        // replacing the list.
        if (isLoading) item { CircularProgressIndicator(Modifier.padding(8.dp)) }
    }
}
