package rewards.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/** The leaderboard periods the rewards API is asked for (rewards/leaderboards/{period}/), with their labels. */
private val leaderboardPeriods = listOf("monthly" to R.string.rewards_period_monthly)

/**
 * Chips that pick the leaderboard period. The chip of [selectedPeriod] is shown selected; while
 * [isLoading] the chips can't be tapped.
 */
@Composable
fun TimePeriodSelector(
    selectedPeriod: String,
    onPeriodSelected: (String) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        leaderboardPeriods.forEach { (period, label) ->
            FilterChip(
                selected = period == selectedPeriod,
                onClick = { if (period != selectedPeriod) onPeriodSelected(period) },
                label = { Text(stringResource(label)) },
                enabled = !isLoading,
                modifier = Modifier.testTag("period_$period"),
            )
        }
    }
}
