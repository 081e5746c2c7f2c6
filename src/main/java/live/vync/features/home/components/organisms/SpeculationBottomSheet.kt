/*
 * Lets the user pick someone as their guess for the author of an anonymous post. A search field
 * drives a debounced user search through FeedRepository, the results fill a capped scrollable
 * list, and tapping a row marks that user as the guess. The submit button sends the post id and
 * the guessed user's id through submitSpeculation. A successful answer goes to onResult, and this
 * code does not close the sheet itself. All state is local remembered state, so each new
 * composition of the sheet starts with an empty query, no results and no selection.
 */
package live.vync.features.home.components.organisms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.social.R
import live.social.features.home.models.FeedUser
import live.social.features.home.models.UserSpeculation
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.core.ui.components.VyncAvatar
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.home.repository.FeedRepository

/**
 * Guess who wrote an anonymous post: search users, pick one, submit. The server's answer goes to
 * [onResult]; a failed submit shows its message and keeps the sheet open.
 */
@Composable
fun SpeculationBottomSheet(
    feedId: String,
    feedRepository: FeedRepository,
    onDismiss: () -> Unit,
    onResult: (UserSpeculation) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var query by remember { mutableStateOf("") }
    var users by remember { mutableStateOf<List<FeedUser>>(emptyList()) }
    var selected by remember { mutableStateOf<FeedUser?>(null) }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // Waits for typing to pause before searching; a newer query cancels the older search.
    LaunchedEffect(query) {
        // A blank or all-space query clears the list at once and sends no request. Any earlier
        // error text stays shown.
        if (query.isBlank()) {
            users = emptyList()
            return@LaunchedEffect
        }
        // Each keystroke changes query and restarts this effect, which cancels the pending delay.
        // Only a query left unchanged for 300 ms is sent, so typing "a" then "b" quickly sends
        // only "ab".
        delay(SEARCH_DEBOUNCE_MS)
        // The query is trimmed before sending. A result that is neither NetworkSuccess nor
        // ApiError2 empties the list but leaves any earlier error text in place.
        when (val result = feedRepository.searchUsersForSpeculation(query.trim())) {
            is NetworkSuccess -> { users = result.data; error = null }
            is ApiError2 -> { users = emptyList(); error = result.message }
            else -> users = emptyList()
        }
    }

    BottomSheetWrapper(onDismiss = onDismiss) {
        Text(
            stringResource(R.string.speculation_guess_who),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(16.dp),
        )
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            // Rows are keyed by user id, so a refreshed result list keeps each row's identity for
            // users that appear in it again.
            items(users, key = { it.id }) { user ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { selected = user }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    VyncAvatar(name = user.username.orEmpty(), imageUrl = user.avatarUrl.orEmpty(), size = 36.dp)
                    Text(
                        user.fullName ?: user.username.orEmpty(),
                        fontWeight = if (selected?.id == user.id) FontWeight.Bold else FontWeight.Normal,
                        color = if (selected?.id == user.id) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
        Button(
            onClick = {
                val guess = selected ?: return@Button
                loading = true
                error = null
                scope.launch {
                    // Falls back to the cause's message when the error carries none. loading is
                    // reset after every outcome, so the button is enabled again even after a
                    // success.
                    when (val result = feedRepository.submitSpeculation(feedId, guess.id)) {
                        is NetworkSuccess -> onResult(result.data)
                        is ApiError2 -> error = result.message ?: result.cause.message
                        else -> Unit
                    }
                    loading = false
                }
            },
            enabled = selected != null && !loading,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            if (loading) CircularProgressIndicator() else Text(stringResource(R.string.speculation_submit))
        }
    }
}

/**
 * Wait in milliseconds between the last query change and the search request.
 */
private const val SEARCH_DEBOUNCE_MS = 300L
