/*
 * Shows a read-only list of the user's redeemed rewards, driven by five state flows on the
 * injected RedemptionHistoryViewModel. RedemptionHistoryScreen collects those flows and draws the
 * top bar, the points card and the filter chips. It then picks exactly one body: loading, error,
 * empty, no-match or the grouped list. HistoryFilterChipRow reports chip taps to the view model's
 * selectFilter and highlights whatever value the filter flow currently holds. HistoryCard draws
 * each inventory entry.
 */
@file:JvmName("RedemptionHistoryScreenKt")

package live.vync.features.rewards.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import app.compose.lambdas.CatalogScreenTopBar
import app.compose.lambdas.RewardsEmptyState
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalBorderColor
import live.social.features.rewards.models.HistoryFilterChip
import live.social.features.rewards.models.UserRewardInventoryDto
import live.social.features.rewards.models.formatShortDate
import live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel
import live.vync.features.rewards.viewmodel.FailureResult
import live.vync.features.rewards.viewmodel.RedemptionHistoryLoadState
import rewards.components.VyncPointsCard

/**
 * Redemption history screen — read only. No cancel/refund/delete action.
 *
 * @param onBack Callback invoked when the top-bar back arrow is tapped.
 * @param onEmptyAction Callback invoked when the empty-state action button is tapped.
 * @param model Injected [RedemptionHistoryViewModel].
 */
@Composable
fun RedemptionHistoryScreen(
    onBack: () -> Unit = {},
    onEmptyAction: () -> Unit = {},
    model: RedemptionHistoryViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and any change to a
    // value read here recomposes the screen.
    val state by model.loadState.collectAsStateWithLifecycle()
    val balance by model.balance.collectAsStateWithLifecycle()
    val filter by model.filter.collectAsStateWithLifecycle()
    val historySize by model.historySize.collectAsStateWithLifecycle()
    val sections by model.sections.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // A plain scrolling Column composes every entry at once. The horizontal and bottom padding
        // come after verticalScroll, so they belong to the scrolled content, and the 32dp bottom
        // gap only shows at the end of the list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            CatalogScreenTopBar(title = R.string.rewards_redemption_history_title, onBack = onBack)
            VyncPointsCard(points = balance, contentPadding = PaddingValues(0.dp))

            // Passing the method reference keeps the chip row stateless; the highlighted chip
            // comes back only through the filter flow.
            HistoryFilterChipRow(filter = filter, onSelect = model::selectFilter)

            // Branches are tested in order. Loading and failure only replace the body while
            // historySize is 0, so a reload or error with existing data still shows the list. For
            // example, Loading with historySize 5 and non-empty sections falls through to else.
            when {
                state is RedemptionHistoryLoadState.Loading && historySize == 0 -> RewardsLoadingState()

                // `state` is a delegated local, so Kotlin cannot smart-cast it after the `is`
                // check, and the explicit cast is required.
                state is FailureResult && historySize == 0 ->
                    RewardsMessageState(message = (state as FailureResult).message)

                // This is reached when there is no history and the state is neither Loading nor
                // FailureResult, which means the user has never redeemed anything.
                historySize == 0 -> RewardsEmptyState(
                    title = R.string.rewards_history_empty_title,
                    onClick = onEmptyAction,
                )

                // History exists but the selected filter produced no sections. historySize is what
                // tells this case apart from the truly empty one above.
                sections.isEmpty() -> RewardsMessageState(
                    message = stringResource(R.string.rewards_history_no_filter_match),
                )

                else -> sections.forEach { (label, entries) ->
                    if (label.isNotEmpty()) {
                        // A section with an empty label draws its entries with no header above
                        // them.
                        Text(
                            text = label,
                            style = AppTypography.currentTypography().bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // Entries are drawn in the order the section lists them, one card each.
                    entries.forEach { entry ->
                        HistoryCard(dto = entry)
                    }
                }
            }
        }
    }
}

/**
 * The card has three parts: a gift icon tile, then the item name and purchase date in a weighted
 * column, then the points spent at the end. A status pill sits below them.
 */
@Composable
private fun HistoryCard(dto: UserRewardInventoryDto) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
            .border(
                width = 1.dp,
                color = LocalBorderColor.current,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This tile is 48dp with a 24dp icon. The tile fill uses the same Secondary color as
            // the icon, at 12% alpha.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = AppColors.Secondary.copy(alpha = 0.12f),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Rounded.CardGiftcard,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.Secondary,
                )
            }

            // weight(1f) gives this column the width left after the tile and points text, so the
            // points stay right-aligned. The name is cut to one line.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = dto.rewardItemName,
                    style = AppTypography.currentTypography().bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                )
                // The purchase timestamp is formatted by formatShortDate.
                Text(
                    text = formatShortDate(dto.purchasedAt),
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // pointsSpent is placed into the resource's format string.
            Text(
                text = stringResource(R.string.rewards_history_points_deducted_pts, dto.pointsSpent),
                style = AppTypography.currentTypography().bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // The same color is used at 12% alpha for the pill fill and at full strength for its text.
        val success = Color(0xFF22C55E)
        // The pill is drawn for every entry and does not depend on any field of dto.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(success.copy(alpha = 0.12f))
                .padding(horizontal = 10.dp, vertical = 3.dp),
        ) {
            Text(
                text = stringResource(R.string.rewards_history_completed),
                style = AppTypography.currentTypography().labelSmall.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = success,
            )
        }
    }
}

/**
 * The row draws one pill per HistoryFilterChip entry, in declaration order. It scrolls sideways
 * when the chips are wider than the screen.
 */
@Composable
private fun HistoryFilterChipRow(
    filter: HistoryFilterChip,
    onSelect: (HistoryFilterChip) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        HistoryFilterChip.entries.forEach { chip ->
            val selected = chip == filter
            // Modifier order matters here. clip comes before background, so both fills are
            // circular. clickable comes after clip, so the ripple stays inside the pill. padding
            // comes last, so the whole padded pill is the tap target.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .then(
                        if (selected) Modifier.background(AppColors.Secondary)
                        else Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f),
                                shape = CircleShape,
                            ),
                    )
                    .clickable { onSelect(chip) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // White text sits on the selected Secondary fill, and onSurface text sits on
                // unselected chips.
                Text(
                    text = stringResource(chip.labelRes),
                    style = AppTypography.currentTypography().bodySmall.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = if (selected) Color.White
                    else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
