/*
 * Renders a scrollable list of the user's reward items, split into an active section and an
 * available section, where each item is a card with a status pill, an icon, a name, a subtitle and
 * an optional action button. MyBoostsScreen collects two flows from MyBoostsViewModel: the list
 * state, and the id of the item whose action is in progress. From the list state it picks loading,
 * message, empty or list content. Each card passes that pending id and the view model down to
 * MyBoostAction, which turns the item's kind into a label, a view-model call and a button style.
 * Clicks go straight to the view model, and while the pending id is non-null every action button
 * stays disabled.
 */
package live.vync.features.rewards.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.social.features.rewards.models.MyBoostPill
import live.social.features.rewards.models.MyBoostRow
import live.social.features.rewards.models.formatShortDate
import live.vync.features.rewards.viewmodel.ErrorMessageState
import live.vync.features.rewards.viewmodel.LoadedRewards
import live.vync.features.rewards.viewmodel.MyBoostsViewModel
import live.vync.features.rewards.viewmodel.RewardsLoadingEvent
import app.compose.lambdas.CatalogScreenTopBar
import app.compose.lambdas.RewardsEmptyState
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.SectionHeader

@Composable
fun MyBoostsScreen(
    onBack: () -> Unit = {},
    onEmptyAction: () -> Unit = {},
    viewModel: MyBoostsViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so collection pauses while the screen is below the
    // started state, and each new state triggers recomposition.
    val uiState by viewModel.boosts.collectAsStateWithLifecycle()
    // Null means no action is in progress. Otherwise it holds an item id, which every card
    // compares against its own id to choose between a spinner and a label.
    val pendingActionId by viewModel.pendingActionFlow.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Because this is a plain Column with verticalScroll rather than a lazy list, every card
        // is composed at once, however long the lists are.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CatalogScreenTopBar(R.string.rewards_my_boosts_title, onBack)
            // Binding uiState to a local val lets the `is` branches smart-cast, which a delegated
            // property does not allow.
            when (val state = uiState) {
                // Matched by equality as a single value rather than by a type check.
                RewardsLoadingEvent -> RewardsLoadingState()
                is ErrorMessageState -> RewardsMessageState(state.message)
                is LoadedRewards -> {
                    // The empty state appears only when both lists are empty. With active empty
                    // and available holding 2 rows, only the "available to use" header and its 2
                    // cards are shown.
                    if (state.active.isEmpty() && state.available.isEmpty()) {
                        RewardsEmptyState(R.string.rewards_my_boosts_empty_title, onEmptyAction)
                    } else {
                        if (state.active.isNotEmpty()) {
                            SectionHeader(R.string.rewards_my_boosts_active_now)
                            for (row in state.active) {
                                MyBoostCard(row, pendingActionId, viewModel)
                            }
                        }
                        if (state.available.isNotEmpty()) {
                            SectionHeader(R.string.rewards_my_boosts_available_to_use)
                            for (row in state.available) {
                                MyBoostCard(row, pendingActionId, viewModel)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MyBoostCard(row: MyBoostRow, pendingActionId: String?, viewModel: MyBoostsViewModel) {
    val item = row.item
    // Secondary line: expiry for active boosts, start date for scheduled ones, otherwise the category
    val subtitle = when (row.item.kind) {
        "active_boost" -> item.expiresAt?.let {
            // A null expiresAt falls through the elvis to the permanent label. For scheduled
            // boosts, a null activatedAt is passed to formatShortDate as an empty string. For any
            // other kind, the category is shown, or the permanent label if the category is null.
            stringResource(R.string.rewards_boost_active_until, formatShortDate(it))
        } ?: stringResource(R.string.rewards_boost_permanent)
        "scheduled_boost" -> stringResource(R.string.rewards_boost_starts, formatShortDate(item.activatedAt.orEmpty()))
        else -> item.catalogCategory ?: stringResource(R.string.rewards_boost_permanent)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The pill sits above the icon-and-text row, at the top of the card.
        StatusPill(row.pill)
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 48dp tile with the primary colour at 12% alpha sits behind a 24dp icon. The
            // icon has a null contentDescription, so accessibility services treat it as
            // decorative.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.Primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Rounded.CardGiftcard,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.Primary
                )
            }
            // weight(1f) gives the text column the width left over after the 48dp tile and the
            // 12dp gap, so maxLines = 1 truncates long names instead of pushing the row wider.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    item.rewardItemName,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = AppTypography.bodySmall
                )
            }
        }
        // This may draw nothing, depending on the item's kind and whether it has an id.
        MyBoostAction(item.kind, item.id, pendingActionId, viewModel)
    }
}

// Action button for an inventory item: shows a spinner while this item's action is pending
// and stays disabled while any action is pending.
@Composable
private fun MyBoostAction(kind: String?, itemId: String?, pendingActionId: String?, viewModel: MyBoostsViewModel) {
    // Without an id there is nothing to send to the view model, so no button is drawn.
    if (itemId == null) return

    // These three vals are declared without values and assigned in each branch of the when below.
    // The else branch returns early, so every path that reaches the button has assigned all three.
    val labelRes: Int
    val onClick: () -> Unit
    val primary: Boolean
    // Only four kinds get a button. "scheduled_boost" and any unknown or null kind hit else and
    // draw no action. Only ready_cosmetic uses the filled primary style, while the other three use
    // the outlined style.
    when (kind) {
        "displayed_badge" -> {
            labelRes = R.string.rewards_action_remove
            onClick = { viewModel.removeBadge(itemId) }
            primary = false
        }
        "ready_cosmetic" -> {
            labelRes = R.string.rewards_action_apply_to_profile
            onClick = { viewModel.applyCosmetic(itemId) }
            primary = true
        }
        "active_boost" -> {
            labelRes = R.string.rewards_action_turn_off
            onClick = { viewModel.turnOff(itemId) }
            primary = false
        }
        "applied_cosmetic" -> {
            labelRes = R.string.rewards_action_remove
            onClick = { viewModel.removeCosmetic(itemId) }
            primary = false
        }
        else -> return
    }

    // Example: with pending "b7", the "b7" card shows a disabled spinner and the "c2" card shows
    // its label but is disabled. With pending null, every card shows an enabled label.
    val loading = pendingActionId == itemId
    val enabled = pendingActionId == null
    // A single content lambda is shared by both button styles, so the spinner and label behave the
    // same in each.
    val label: @Composable () -> Unit = {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.Primary,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                stringResource(labelRes),
                style = AppTypography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
    if (primary) {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
            label()
        }
    } else {
        OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
            label()
        }
    }
}

@Composable
private fun StatusPill(pill: MyBoostPill) {
    // pill.colorArgb is read as a packed ARGB colour. That same colour draws the text at full
    // alpha and the rounded background at 12% alpha.
    val color = Color(pill.colorArgb)
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 3.dp)
    ) {
        Text(
            stringResource(pill.labelRes),
            color = color,
            style = AppTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
