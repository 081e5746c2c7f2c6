/*
 * Renders a paged rewards history screen backed by HistoryViewModel. HistoryScreen collects the UI
 * state and the active filter, always shows a filter chip row, and then shows a loader, an error
 * with retry, an empty message, or a list grouped by day. HistoryList passes a paging gate to
 * LoadMoreEffect, which asks the view model for the next page when the end of the list comes into
 * view. Each row takes its title from a rule-specific resource and otherwise from the entry type.
 * Amounts are tinted by their sign.
 */
package live.vync.features.rewards.v2.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalBorderColor
import app.rewards.model.HistoryItem
import app.rewards.model.HistoryQuery as HistoryFilter
import app.rewards.model.HistoryType
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.RewardsTopBar
import app.compose.lambdas.getRuleTitleRes

/**
 * Hilt supplies the view model by default, so callers pass only the back action; the top bar,
 * filter row and state body stack in one column.
 */
@Composable
fun HistoryScreen(
    onBack: () -> Unit,
    vm: HistoryViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    val state by vm.uiState.collectAsStateWithLifecycle()
    // The active query, imported here as HistoryFilter, decides which chip shows as selected.
    val filter by vm.filters.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        RewardsTopBar(R.string.rewards_v2_history_title, onBack)

        // The filter row stays outside the state branch, so the filter can still be changed on
        // error or empty results.
        FilterRow(filter, vm::onFilterChange)

        // Binding to current lets the Ready branch smart-cast to read days; the loading and error
        // states are matched by equality, not by type.
        when (val current = state) {
            HistoryLoading -> RewardsLoadingState()
            HistoryError -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RewardsMessageState(stringResource(R.string.rewards_v2_history_error))
                // Retry restarts from the first page instead of resuming paging.
                Button(onClick = vm::loadFirstPage) {
                    Text(stringResource(R.string.rewards_v2_history_retry))
                }
            }
            is Ready -> {
                // A successful load with no days shows the message instead of the list, so neither
                // the footer nor the paging effect runs.
                if (current.days.isEmpty()) {
                    RewardsMessageState(stringResource(R.string.rewards_v2_history_empty))
                } else {
                    HistoryList(current, vm::loadMore)
                }
            }
        }
    }
}

@Composable
private fun FilterRow(current: HistoryFilter, onSelect: (HistoryFilter) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One chip per entry in declaration order; a chip is selected when it equals the current
        // filter.
        HistoryFilter.entries.forEach { option ->
            FilterChip(
                selected = option == current,
                onClick = { onSelect(option) },
                label = {
                    val labelRes = when (option) {
                        // The when covers every entry with no else, so adding an entry does not
                        // compile until it has a label.
                        HistoryFilter.ALL -> R.string.rewards_v2_history_filter_all
                        HistoryFilter.DAILY -> R.string.rewards_v2_history_filter_daily
                        HistoryFilter.BONUSES -> R.string.rewards_v2_history_filter_bonuses
                        HistoryFilter.INVITES -> R.string.rewards_v2_history_filter_invites
                    }
                    Text(stringResource(labelRes))
                }
            )
        }
    }
}

@Composable
private fun HistoryList(content: Ready, onLoadMore: () -> Unit) {
    // The scroll position lives only while HistoryList stays composed; going through the loading
    // state resets it to the top.
    val listState = rememberLazyListState()
    // Paging runs only with a next cursor, no page in flight and no failed attempt; for example a
    // cursor present with loadMoreFailed true gives false, leaving the footer button as the only
    // way to retry.
    LoadMoreEffect(
        listState,
        content.nextCursor != null && !content.loadingMore && !content.loadMoreFailed,
        onLoadMore
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each day adds a header item and then its entries, plus one footer; two days with 3 and 2
        // entries give 2 + 5 + 1 = 8 items.
        content.days.forEach { day ->
            item { DayHeader(day) }
            items(day.items) { entry -> HistoryRow(entry) }
        }

        // Footer: paging progress or a retry prompt after a failed page load
        item {
            // The footer item is always emitted, even when empty, so it counts in totalItemsCount
            // and the end check fires only once the footer itself is visible.
            if (content.loadingMore) {
                RewardsLoadingState()
            } else if (content.loadMoreFailed) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.rewards_v2_history_more_error),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodyMedium
                    )
                    // This calls onLoadMore directly, outside the enabled gate used by
                    // LoadMoreEffect.
                    TextButton(onClick = onLoadMore) {
                        Text(stringResource(R.string.rewards_v2_history_retry))
                    }
                }
            }
        }
    }
}

@Composable
private fun LoadMoreEffect(listState: LazyListState, enabled: Boolean, onLoadMore: () -> Unit) {
    // Keying on enabled restarts the effect whenever the gate flips, so a new collection starts
    // after each page finishes or a retry succeeds.
    LaunchedEffect(listState, enabled) {
        if (!enabled) return@LaunchedEffect
        // Requests the next page once the end of the list becomes visible
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            // With no visible items the index is -1; before the first layout the total is 0 too,
            // so -1 >= -1 counts as the end.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 8 items the last index is 7, so 7 >= 7 is true; snapshotFlow emits only changed
            // values, so onLoadMore runs when this turns true, not on every scroll frame.
            lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }.collect { atEnd ->
            if (atEnd) onLoadMore()
        }
    }
}

@Composable
private fun DayHeader(day: HistoryDayGroup) {
    // Falls back to the raw date string when it is not an ISO date
    val dateLabel = remember(day.day) {
        // LocalDate.parse accepts only the ISO local date form, and the MEDIUM style follows the
        // default locale; any parse exception is caught here.
        runCatching {
            LocalDate.parse(day.day).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        }.getOrDefault(day.day)
    }
    // One spoken phrase joins the date label and the day's point total.
    val description = stringResource(R.string.rewards_v2_history_day_total_description, dateLabel, day.totalPoints)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clearAndSetSemantics { contentDescription = description },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = dateLabel,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
        Text(
            text = stringResource(R.string.rewards_v2_history_amount, day.totalPoints),
            color = amountColor(day.totalPoints),
            style = AppTypography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

@Composable
private fun HistoryRow(item: HistoryItem) {
    val shape = RoundedCornerShape(16.dp)
    // The subtitle is computed outside the Row because it also decides whether the second text
    // line appears.
    val subtitle = subtitle(item)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, LocalBorderColor.current, shape)
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column the leftover width, pushing the amount to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // A rule-specific title wins; only when getRuleTitleRes returns null does the type
            // pick the label, and that when must cover every type.
            val titleRes = getRuleTitleRes(item.rule) ?: when (item.type) {
                HistoryType.SPENT -> R.string.rewards_v2_history_type_spent
                HistoryType.PENALTY -> R.string.rewards_v2_history_type_penalty
                HistoryType.ADJUSTMENT -> R.string.rewards_v2_history_type_adjustment
                HistoryType.CREDIT -> R.string.rewards_v2_history_type_credit
                HistoryType.UNKNOWN -> R.string.rewards_v2_history_type_other
            }
            Text(
                text = stringResource(titleRes),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodyLarge
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.bodySmall
                )
            }
        }
        Text(
            text = stringResource(R.string.rewards_v2_history_amount, item.points),
            color = amountColor(item.points),
            style = AppTypography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

@Composable
private fun amountColor(amount: Int): Color =
    if (amount < 0) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.primary
    }

/**
 * Secondary line of a history row: the entry's own description when it has no
 * known source, or a "taken back" note for penalties on a known source.
 */
@Composable
private fun subtitle(item: HistoryItem): String? {
    // This uses the same lookup as the title, so an entry whose rule has a title never shows its
    // reason: a PENALTY then gets the taken-back note and any other type gets no subtitle.
    val sourceRes = getRuleTitleRes(item.rule)
    return when {
        // With no rule title, a blank reason becomes null, so the row shows only its title.
        sourceRes == null -> item.reason.takeIf { it.isNotBlank() }
        item.type == HistoryType.PENALTY -> stringResource(R.string.rewards_v2_history_taken_back)
        else -> null
    }
}
