/*
 * Shows the wallet's transaction history as one of three screens, chosen by the view model's
 * state: a spinner while loading, a retry message on failure, or a list once loaded. The loaded
 * list asks the view model for the next page whenever its last row scrolls into view. It does so
 * only if another page exists and no load is already running, and it shows a small spinner at the
 * bottom while that page loads. Each row turns an entry's kind, coin change, diamonds and
 * timestamp into localized text.
 */
package live.vync.features.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.cover.VyncTopAppBar
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.abs
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

@Composable
fun WalletHistoryScreen(onBack: () -> Unit, viewModel: WalletHistoryViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        // The top bar gets zero insets because the enclosing Column already pads for the status
        // bar, so applying them again would leave a double gap.
        VyncTopAppBar(stringResource(R.string.wallet_history_title), onBack, windowInsets = WindowInsets(0))
        when (val current = state) {
            HistoryLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // Retry calls load again, which is expected to move the state back through
            // HistoryLoading.
            HistoryFailed -> Message(stringResource(R.string.wallet_history_failed)) {
                TextButton(onClick = viewModel::load) {
                    Text(stringResource(R.string.wallet_history_retry))
                }
            }
            is HistoryLoaded -> if (current.rows.isEmpty()) {
                Message(stringResource(R.string.wallet_history_empty))
            } else {
                HistoryList(current, onLoadMore = viewModel::loadMore)
            }
        }
    }
}

@Composable
private fun HistoryList(loaded: HistoryLoaded, onLoadMore: () -> Unit) {
    val listState = rememberLazyListState()
    val format = remember { NumberFormat.getIntegerInstance() }
    // True once the last loaded row is on screen.
    val atEnd by remember(loaded.rows.size) {
        derivedStateOf { loaded.rows.isNotEmpty() && listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == loaded.rows.size - 1 }
    }
    // Restarts whenever any key changes. When a page finishes, loadingMore flips back, so the
    // effect checks again and fetches once more if the list is still scrolled to the end and
    // nextPage is non-null.
    LaunchedEffect(atEnd, loaded.nextPage, loaded.loadingMore) {
        if (atEnd && loaded.nextPage != null && !loaded.loadingMore) onLoadMore()
    }
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .testTag("wallet_history_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Stable ids as keys keep each row's item identity and scroll position when new pages are
        // appended.
        items(loaded.rows, key = { it.id }) { row -> HistoryRowView(row, format) }
        // The footer spinner is an extra item after the rows, so it does not count toward the
        // last-row index used by atEnd.
        if (loaded.loadingMore) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            }
        }
    }
}

@Composable
private fun HistoryRowView(row: HistoryRow, format: NumberFormat) {
    val typeLabel = stringResource(
        when (row.kind) {
            HistoryEntryType.Purchase -> R.string.wallet_history_purchase
            HistoryEntryType.GiftSent -> R.string.wallet_history_gift
            HistoryEntryType.Refund -> R.string.wallet_history_refund
            HistoryEntryType.Adjustment -> R.string.wallet_history_adjustment
            HistoryEntryType.Conversion -> R.string.wallet_history_conversion
            // The when covers every kind, so a new HistoryEntryType will not compile until it has a
            // label here.
            HistoryEntryType.Other -> R.string.wallet_history_other
        },
    )
    val coins = row.coins
    // Diamonds appear only when they are above zero, so a zero or negative count adds no label.
    val diamondsLabel = row.diamonds.takeIf { it > 0 }?.let {
        stringResource(R.string.wallet_history_diamonds, format.format(it))
    }
    // Either part may be missing; with neither, the joined string is empty and the second line is
    // not drawn. The date uses the device's default locale and time zone.
    val secondary = listOfNotNull(
        diamondsLabel,
        row.at?.let { instant ->
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                .withLocale(Locale.getDefault())
                .format(instant.atZone(ZoneId.systemDefault()))
        },
    ).joinToString(" · ")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp), modifier = Modifier.weight(1f)) {
            Text(
                text = typeLabel,
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.onSurface,
            )
            if (secondary.isNotEmpty()) {
                Text(
                    text = secondary,
                    style = AppTypography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // Rows with zero coins show no amount. A positive value uses the "in" string and the
        // OnPrimary color. A negative value is shown by its absolute value with the "out" string,
        // so -150 is passed to the string as "150".
        if (coins != 0L) {
            Text(
                text = stringResource(
                    if (coins > 0) R.string.wallet_history_coins_in else R.string.wallet_history_coins_out,
                    format.format(abs(coins)),
                ),
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                color = if (coins > 0) AppColors.OnPrimary else MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

@Composable
private fun Message(text: String, content: (@Composable () -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, style = AppTypography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
        content?.invoke()
    }
}
