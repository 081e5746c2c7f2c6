/*
 * Renders the saved-search list for settings. The screen collects the view model's state, and a
 * `when` over Loading, Empty and Items picks a spinner, a retry panel, an empty message or a paged
 * list. One remembered boolean, showClearConfirm, is shared by the clear-all button at the list's
 * end, which sets it, and by the confirmation dialog and its two buttons, which read and reset it.
 * Paging is driven by scrolling: when the last visible row nears the end and the view model still
 * reports more, the next page is requested. Row deletes and the confirmed clear go straight to the
 * view model, and its new state returns through the same collection.
 */
package live.vync.features.settings.screens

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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.footers.VyncIllustratedEmptyState
import app.ui.footers.VyncLoadingState
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.utils.FeedDateFormatter
import live.vync.features.settings.api.SearchHistoryItem
import live.vync.features.settings.viewmodel.SearchHistoryState
import live.vync.features.settings.viewmodel.SearchHistoryViewModel
import androidx.navigation.NavController

/**
 * Search-history screen listing saved search queries, with support for deleting
 * individual entries or clearing all history at once.
 */
@Composable
fun SearchHistoryScreen(
    onNavigate: NavController,
    viewModel: SearchHistoryViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so state updates stop reaching this screen while it is not at
    // least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Held here rather than in the list so that the dialog, drawn outside BaseSettingsScreen's
    // content, survives the list switching between states.
    val showClearConfirm = remember { mutableStateOf(false) }

    BaseSettingsScreen(
        title = stringResource(R.string.search_history_title),
        navigator = onNavigate,
    ) {
        SearchHistoryListContent(
            viewModel = viewModel,
            onNavigate = onNavigate,
            state = state,
            showClearConfirm = showClearConfirm,
        )
    }

    // The dialog sits after the settings scaffold, so it shows over whichever list state is
    // current.
    if (showClearConfirm.value) {
        AlertDialog(
            onDismissRequest = { showClearConfirm.value = false },
            confirmButton = { ConfirmClearButton(viewModel, showClearConfirm) },
            dismissButton = { DismissDialogButton(showClearConfirm) },
            title = { Text(stringResource(R.string.search_history_clear_title)) },
            text = { Text(stringResource(R.string.search_history_clear_message)) },
        )
    }
}

@Suppress("ComposableNaming") // Event handler content composable
@Composable
private fun DismissDialogButton(showClearConfirm: MutableState<Boolean>) {
    // Cancel only hides the dialog and leaves history untouched.
    TextButton(onClick = { showClearConfirm.value = false }) { Text(stringResource(R.string.cancel)) }
}

@Suppress("ComposableNaming") // Event handler content composable
@Composable
private fun ConfirmClearButton(viewModel: SearchHistoryViewModel, showClearConfirm: MutableState<Boolean>) {
    TextButton(
        {
            // clearAll is requested before the dialog closes; the list then updates from whatever
            // state the view model emits.
            viewModel.clearAll()
            showClearConfirm.value = false
        },
    ) { Text(stringResource(R.string.search_history_clear)) }
}

@Suppress("ComposableNaming") // Renderer that lays out list content
@Composable
private fun SearchHistoryListContent(
    viewModel: SearchHistoryViewModel,
    onNavigate: NavController,
    state: SearchHistoryState,
    showClearConfirm: MutableState<Boolean>
) {
    // The state is copied into a local val so the `is Items` branch can smart-cast it and read its
    // items.
    when (val currentState = state) {
        SearchHistoryState.Loading -> VyncLoadingState()

        // A failed first load shows the error with a retry; the view model reports it as Empty.
        SearchHistoryState.Empty -> VyncIllustratedEmptyState(
            title = stringResource(R.string.search_history_error_title),
            description = stringResource(R.string.search_history_error_description),
            primaryActionTitle = stringResource(R.string.shared_retry),
            onPrimaryAction = remember(viewModel) { { viewModel.load(reset = true) } },
        )

        is SearchHistoryState.Items -> {
            val items = currentState.items
            // An Items state with an empty list shows the plain empty message with no action,
            // unlike the Empty state above.
            if (items.isEmpty()) {
                VyncIllustratedEmptyState(
                    title = stringResource(R.string.search_history_empty),
                    description = stringResource(R.string.search_history_empty_description),
                )
                // The early return ends this composable, so no list state or paging effect is
                // created for an empty list.
                return
            }

            val listState = rememberLazyListState()
            // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
            // frame.
            val shouldLoadMore by remember {
                derivedStateOf {
                    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisible ->
                        val totalItems = listState.layoutInfo.totalItemsCount
                        // The clear-all row is counted in totalItemsCount. For example, 20 queries
                        // give 21 list items, so loading triggers once the last visible index
                        // reaches 18, the third query from the end.
                        totalItems > 0 && lastVisible.index >= totalItems - 3 // Trigger 3 items before end
                    } ?: false
                }
            }

            // Keying on items.size as well re-runs the effect after a page arrives, so paging
            // continues while the end stays visible and shouldLoadMore never turns false.
            LaunchedEffect(shouldLoadMore, items.size) {
                if (shouldLoadMore) {
                    // The latest view-model state is read here rather than the captured
                    // currentState, so hasMore reflects any update since this composition.
                    val current = viewModel.state.value
                    if (current is SearchHistoryState.Items && current.hasMore) {
                        viewModel.load(reset = false)
                    }
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // Keys come from the query text, so each query in the list must be distinct;
                // Compose's lazy lists need unique keys.
                val historyItems: LazyListScope.() -> Unit = {
                    items(
                        items = items,
                        key = { "history_${it.query}" },
                    ) { item ->
                        SearchHistoryRow(
                            item = item,
                            onClick = { onNavigate.navigate("search") },
                            onDelete = { viewModel.delete(item) },
                        )
                    }

                    item(key = "clear_all") { ClearDialogOpenButton(showClearConfirm) }
                }
                historyItems()
            }
        }
    }
}

@Suppress("ComposableNaming") // Content button row scoped to list item
@Composable
private fun LazyItemScope.ClearDialogOpenButton(showClearConfirm: MutableState<Boolean>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Only opens the confirmation dialog; clearing happens in ConfirmClearButton.
        TextButton(onClick = { showClearConfirm.value = true }) {
            Text(stringResource(R.string.search_history_clear_all))
        }
    }
}

@Composable
private fun SearchHistoryRow(
    item: SearchHistoryItem,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // The context is read once here because formatFeedAge takes it as a parameter.
    val context = LocalContext.current

    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.History,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Weight 1 gives the text column all the width left after the icon and the delete button,
        // so long queries are ellipsized rather than pushing the button off the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = item.query,
                style = AppTypography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Entries with no createdAt show only the query line.
            item.createdAt?.let { date ->
                Text(
                    text = FeedDateFormatter.formatFeedAge(context, date),
                    style = AppTypography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The delete button handles its own tap, so deleting does not also trigger the row's
        // navigation.
        IconButton(onClick = onDelete) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = stringResource(R.string.search_history_delete),
                modifier = Modifier.size(18.dp),
            )
        }
    }
}
