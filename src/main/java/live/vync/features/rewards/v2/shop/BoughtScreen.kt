/*
 * Shows the signed-in user's bought inventory items under a shared rewards top bar. BoughtScreen
 * collects BoughtViewModel's uiState and switches on it: EmptyState shows a loading indicator,
 * Error shows a message with a retry button that calls load, and Ready lists each InventoryItem
 * through BoughtRow. BoughtRow builds one card per item from its aura color, its name resource and
 * its remaining lifetime.
 */
package live.vync.features.rewards.v2.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.RewardsTopBar
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.core.ui.components.ColorTokens.colorFor
import app.rewards.model.AuraColor
import app.rewards.model.InventoryItem

/**
 * "Bought" tab: the user's active inventory items. Like the Shop tab,
 * BoughtScreen owns its own top bar and its own [BoughtViewModel].
 */
@Composable
fun BoughtScreen(
    onBack: () -> Unit,
    model: BoughtViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the UI only recomposes from
    // uiState while the screen is visible.
    val state by model.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        RewardsTopBar(
            R.string.rewards_v2_bought_title,
            onBack = onBack,
        )
        // Binding state to s lets the Ready branch smart-cast and read s.items, which the
        // delegated state property cannot do directly.
        when (val s = state) {
            ShopState.EmptyState -> RewardsLoadingState()
            ShopState.Error -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    RewardsMessageState(
                        stringResource(R.string.rewards_v2_bought_error),
                    )
                    // Retry calls load again, and the screen leaves the error branch only when
                    // uiState emits a new state.
                    Button(onClick = model::load) {
                        Text(text = stringResource(R.string.rewards_v2_retry))
                    }
                }
            }
            is ShopReadyState -> Unit
            is Ready -> {
                // An empty Ready list shows a message rather than an empty LazyColumn.
                if (s.items.isEmpty()) {
                    RewardsMessageState(
                        stringResource(R.string.rewards_v2_bought_empty),
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 32.dp,
                        ),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Item codes serve as stable keys, so each code must appear once in the
                        // list, because Compose rejects duplicate keys in a lazy list.
                        items(s.items, key = { it.code }) { item ->
                            BoughtRow(item)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one bordered card: an optional aura dot, the item name with an optional aura name, and a
 * trailing lifetime label.
 */
@Composable
private fun BoughtRow(item: InventoryItem) {
    // The same shape feeds both clip and border so the background and outline share their rounded
    // corners.
    val shape = RoundedCornerShape(16.dp)
    val daysLeft = item.daysLeft
    val expiresAt = item.expiresAt
    // Neither an expiry nor a day count means the item never runs out.
    val lifetime = if (expiresAt == null && daysLeft == null) {
        stringResource(R.string.rewards_v2_lasts_permanent)
    } else if (daysLeft != null) {
        pluralStringResource(R.plurals.rewards_v2_days_left, daysLeft, daysLeft)
    } else {
        // Only expiresAt set, with no day count, gives no lifetime label at all.
        null
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, LocalThemeColor.current, shape)
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing color and AuraColor.UNKNOWN are treated alike, so neither shows a dot nor an
        // aura name.
        val auraColor = item.auraColor?.takeIf { it != AuraColor.UNKNOWN }
        if (auraColor != null) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(colorFor(auraColor)),
            )
            // The spacer sits inside the branch so rows without a dot start their text flush with
            // the padding.
            Spacer(Modifier.width(12.dp))
        }
        // The weighted column takes all width left over, pushing the lifetime label to the far
        // end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When itemNameRes returns null for the code, orEmpty leaves the name blank instead of
            // failing.
            Text(
                text = itemNameRes(item.code)?.let { stringResource(it) }.orEmpty(),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodyLarge,
            )
            // The aura name line appears only when the dot is drawn and auraNameRes has a resource
            // for that color.
            auraColor?.let { aura ->
                auraNameRes(aura)?.let { auraRes ->
                    Text(
                        text = stringResource(auraRes),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodySmall,
                    )
                }
            }
        }
        // A null lifetime drops the trailing label, leaving the column to fill the row.
        if (lifetime != null) {
            Text(
                text = lifetime,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.bodyMedium,
            )
        }
    }
}
