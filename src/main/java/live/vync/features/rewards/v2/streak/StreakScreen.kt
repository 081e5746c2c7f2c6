/*
 * Draws the streak calendar from StreakViewModel's state: a month bar with previous and next
 * arrows on top, and below it the streak numbers and day list, a retry button, or the loading
 * indicator. The arrows and the retry all go through loadMonth, and the arrows step from
 * viewModel.month rather than from the state. The next arrow depends on the loaded state's
 * canGoNext, so it stays off until a month has loaded.
 */
@file:JvmName("StreakScreenKt")

package live.vync.features.rewards.v2.streak

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsTopBar
import live.social.R

/** The streak calendar: the current and longest streak, and the active days of a month, month by month. */
@Composable
fun StreakScreen(
    onBack: () -> Unit,
    viewModel: StreakViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        RewardsTopBar(title = R.string.rewards_v2_rule_streak, onBack = onBack)
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Going back has no limit in this screen; it always steps one month before
            // viewModel.month.
            IconButton(onClick = { viewModel.loadMonth(viewModel.month.minusMonths(1)) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            // The month is shown by its toString text, not a localized format.
            Text(viewModel.month.toString(), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // Enabled only in the ready state with canGoNext true; while loading or after an error
            // the arrow is off.
            IconButton(
                onClick = { viewModel.loadMonth(viewModel.month.plusMonths(1)) },
                enabled = (state as? StreakReadyState)?.canGoNext == true,
            ) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
        }
        // s is a stable local, so each branch smart-casts it; any state other than ready or error,
        // such as StreakLoading, falls to the loading indicator.
        when (val s = state) {
            is StreakReadyState -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Shown as the current streak over the longest, e.g. 4 / 12.
                item { Text("${s.streak.current} / ${s.streak.longest}", style = MaterialTheme.typography.headlineSmall) }
                // Days are keyed by their day number, so each day must appear only once in the
                // list.
                items(s.streak.days, key = { it.day }) { day ->
                    Text(if (day.active) "✓ ${day.day}" else "· ${day.day}", style = MaterialTheme.typography.bodyMedium)
                }
            }
            is ErrorState -> Button(onClick = { viewModel.loadMonth(s.month) }, modifier = Modifier.padding(16.dp)) {
                // The retry reloads the month carried by the error state.
                Text(stringResource(R.string.rewards_v2_retry))
            }
            else -> RewardsLoadingState()
        }
    }
}
