/*
 * Shows the user's scheduled posts on a settings-style screen, with pending posts first and then
 * recent ones. It collects the view model's state and starts a load once when the screen enters
 * composition. It then shows a spinner, an empty message or the list, depending on that state.
 * Taps and retries go to the caller's onPostClick, and card actions go to the view model's cancel.
 */
package live.vync.features.scheduled.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.callbacks.ScheduledPostCard
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.features.scheduled.models.ScheduledPost
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel
import live.vync.features.settings.screens.BaseSettingsScreen
import androidx.navigation.NavController

@Composable
fun ScheduledPostsScreen(
    navigator: NavController,
    onPostClick: (ScheduledPost) -> Unit,
    model: ScheduledPostsViewModel = hiltViewModel(),
) {
    // The delegated read recomposes the screen each time the view model's state flow emits a new
    // value.
    val state by model.state.collectAsState()

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition, so load is not repeated while the screen stays shown.
    LaunchedEffect(Unit) {
        model.load()
    }

    // Section headers are only shown when both lists have entries
    val hasBothSections = state.pending.isNotEmpty() && state.recent.isNotEmpty()

    BaseSettingsScreen(
        title = stringResource(R.string.scheduled_title),
        navigator = navigator,
    ) {
        // The spinner replaces content only when nothing is cached. For example, isLoading true
        // with two pending posts falls through to the list, so a reload keeps the existing entries
        // visible.
        if (state.isLoading && state.pending.isEmpty() && state.recent.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (state.pending.isEmpty() && state.recent.isEmpty()) {
            // Reached only when both lists are empty and no load is running, so the empty message
            // never flashes during a first load.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.scheduled_empty_title),
                    style = AppTheme.currentTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    stringResource(R.string.scheduled_empty_message),
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTheme.currentTypography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // The top and bottom padding apply inside the scrolling content, so the first and last
            // cards can scroll clear of the edges.
            LazyColumn(
                contentPadding = PaddingValues(top = 12.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // With three pending posts and no recent ones, hasBothSections is false, so only
                // the three cards are drawn, with no header.
                if (state.pending.isNotEmpty()) {
                    if (hasBothSections) {
                        item {
                            SectionHeader(stringResource(R.string.scheduled_pending))
                        }
                    }
                    // Pending and recent items share one LazyColumn, so ids must be unique across
                    // both lists, because Compose rejects duplicate keys. Stable keys also keep
                    // each card's state tied to its post when the lists change.
                    items(state.pending, key = { it.id }) { post ->
                        // The card's menu action cancels the post (the view model's cancel).
                        ScheduledPostCard(
                            post = post,
                            onClick = { onPostClick(post) },
                            onEdit = { model.cancel(post) },
                            onRetry = { onPostClick(post) },
                        )
                    }
                }

                // Recent posts always come after pending ones, and they get a header only when
                // pending posts are also present.
                if (state.recent.isNotEmpty()) {
                    if (hasBothSections) {
                        item {
                            SectionHeader(stringResource(R.string.scheduled_recent))
                        }
                    }
                    // A failed post is retried by opening it again in the composer.
                    items(state.recent, key = { it.id }) { post ->
                        ScheduledPostCard(post = post, onClick = { onPostClick(post) }, onEdit = { model.cancel(post) }, onRetry = { onPostClick(post) })
                    }
                }
            }
        }
    }
}

/**
 * Draws the label above one of the two groups, padded to line up with the cards and styled in the
 * muted onSurfaceVariant colour.
 */
@Composable
private fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}
