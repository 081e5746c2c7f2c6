/*
 * Shows the polls of one conversation and lets the user vote on, close and create polls, all
 * driven by the `uiState` flow of `PollsViewModel`. A load starts whenever `conversationId`
 * changes. The body then shows exactly one of four views: a first-load spinner, a full-screen load
 * failure with retry, an empty message, or the poll list. A dismissable inline notice can sit
 * above that view. A local `showCreate` flag opens `CreatePollSheet`. The screen closes the sheet
 * once the state carries a `createdPollId`, and it clears that field by writing to `uiState`
 * directly. `createFailureText` and `InlineNotice` are helpers that turn the shared `failure` into
 * sheet and banner text.
 */
package live.vync.features.messaging.polls

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.messaging.models.SendRestriction
import app.chat.model.ContentRules

/**
 * The view model is resolved through Hilt by default, so callers normally pass only the
 * conversation id and the back callback.
 */
@Composable
fun PollsScreen(
    conversationId: String,
    onBack: () -> Unit,
    viewModel: PollsViewModel = hiltViewModel()
) {
    // Every branch below reads this one lifecycle-aware snapshot, so a single state emission
    // decides the notice, the body view and the sheet error together.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Held with `remember`, so it survives recomposition but not recreation of the composition.
    var showCreate by remember { mutableStateOf(false) }

    // Keyed on `conversationId`, so the load runs once per conversation and not on every
    // recomposition; switching conversations triggers a fresh load.
    LaunchedEffect(conversationId) {
        viewModel.load(conversationId)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            }
            Text(
                text = stringResource(R.string.polls_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f)
            )
            // Only sets the flag; the sheet itself is composed at the end of the function, outside
            // the `Column`.
            Text(
                text = stringResource(R.string.polls_new),
                color = Color.White,
                style = AppTypography.bodySmall.copy(fontWeight = FontWeight.Medium),
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable { showCreate = true }
                    .padding(horizontal = 14.dp, vertical = 8.dp)
            )
        }

        // The first matching case wins, so `staleNotice` overrides any failure. For example,
        // `staleNotice = true` with `failure = Forbidden` still shows the stale text.
        val noticeText = when {
            state.staleNotice -> stringResource(R.string.polls_error_stale)
            state.failure == PollError.Forbidden -> stringResource(R.string.polls_error_forbidden)
            state.failure == PollError.Invalid -> stringResource(R.string.polls_error_invalid)
            state.failure == PollError.Stale -> stringResource(R.string.polls_error_stale)
            state.failure == PollError.Unknown -> stringResource(R.string.polls_error_unknown)
            else -> null
        }
        // A full-screen failure needs all of these: a finished load, no polls to show, and a
        // failure that came from loading. If polls are already listed, the same failure appears as
        // the inline notice instead.
        val shouldShowLoadFailure = state.hasLoaded && state.polls.isEmpty() && state.failure != null && state.failureFromLoad
        // The notice is hidden while the sheet is open, because the sheet shows its own error
        // text. It is also hidden when the full-screen failure is shown, since that view reuses
        // `noticeText` as its message.
        if (noticeText != null && !showCreate && !shouldShowLoadFailure) {
            // Tapping the banner calls `clearError`, which is how the user dismisses it.
            InlineNotice(noticeText, onClick = viewModel::clearError)
        }

        when {
            // The spinner appears only before the first successful load. Later reloads with
            // `hasLoaded` already true keep the current content on screen.
            state.isLoading && !state.hasLoaded -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }
            // This branch must stay above the empty-list branch, because both match an empty list
            // after loading; swapping them would hide load failures behind the empty message.
            shouldShowLoadFailure -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.polls_load_failed),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.titleMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    val retryMessage = noticeText ?: stringResource(R.string.polls_error_unknown)
                    Text(
                        text = retryMessage,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.polls_retry),
                        color = Color.White,
                        style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.primary)
                            .clickable { viewModel.load(conversationId) }
                            .padding(horizontal = 20.dp, vertical = 10.dp)
                    )
                }
            }
            // Reached only when the empty list is not the result of a load failure.
            state.polls.isEmpty() && state.hasLoaded -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.polls_empty),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.titleMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.polls_empty_subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                }
            }
            else -> {
                // The navigation-bar inset is added to the bottom padding so the last card can
                // scroll clear of the system navigation bar.
                val insetPadding = PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 24.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = insetPadding,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items are keyed by poll id, so an item keeps its composition state when
                    // polls are inserted or reordered.
                    items(state.polls, key = { it.id }) { poll ->
                        PollCard(
                            poll = poll,
                            currentUserId = state.currentUserId,
                            onVote = { optionId -> viewModel.vote(conversationId, poll.id, optionId) },
                            onClose = { viewModel.close(poll.id, conversationId) }
                        )
                    }
                }
            }
        }
    }

    if (showCreate) {
        // Keyed on `createdPollId`: when a create succeeds, the sheet closes and the id is reset
        // to null. Without the reset, reopening the sheet would see the old non-null id and close
        // it immediately.
        LaunchedEffect(state.createdPollId) {
            if (state.createdPollId != null) {
                showCreate = false
                viewModel.uiState.update { it.copy(createdPollId = null) }
            }
        }
        // The sheet error comes from the shared `failure`, so any failure present in the state
        // while the sheet is open is shown there, including one left over from loading.
        CreatePollSheet(
            isBusy = state.isCreating,
            onDismiss = { showCreate = false },
            onCreate = { question, options -> viewModel.create(conversationId, question, options) },
            errorMessage = createFailureText(state.failure, state.restriction)
        )
    }
}

/**
 * Maps a poll error to the sheet's message; a null error yields null, meaning no message. The
 * `when` has no `else`, so adding a `PollError` case requires a branch here.
 */
@Composable
private fun createFailureText(h: PollError?, restriction: SendRestriction? = null): String? = when (h) {
    null -> null
    PollError.Forbidden -> {
        // For `Forbidden`, the server's own message is used only when `ContentRules` does not
        // recognise the restriction and the message is not blank. Otherwise the resource that
        // `ContentRules` picks is used. With no restriction at all, the elvis falls back to the
        // generic create-forbidden string.
        val message = restriction?.message
        restriction?.let {
            if (!ContentRules.isKnownRestriction(it) && !message.isNullOrBlank()) {
                it.message
            } else {
                stringResource(ContentRules.getRestrictionMessageRes(it))
            }
        }
            ?: stringResource(R.string.polls_error_create_forbidden)
    }
    PollError.Invalid -> stringResource(R.string.polls_error_invalid)
    // Unlike the inline notice, the sheet gives `Stale` no text of its own and shows the generic
    // unknown-error text for it.
    PollError.Stale, PollError.Unknown -> stringResource(R.string.polls_error_unknown)
}

/**
 * A full-width tappable banner. The padding before `clip` forms the outer margin, and the padding
 * after `clickable` is the inner spacing, so the whole rounded area responds to taps.
 */
@Composable
private fun InlineNotice(message: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` lets long messages wrap within the row's width instead of pushing past it.
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.bodySmall,
            modifier = Modifier.weight(1f)
        )
    }
}
