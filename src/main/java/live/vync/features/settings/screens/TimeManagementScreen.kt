/*
 * Shows app usage from TimeManagementViewModel. usageState selects a spinner, the error message,
 * or a lazy list of today's time, the daily average, a bar chart of dailyStats and the
 * do-not-disturb row. The do-not-disturb window and switch come from the separate dndSettings
 * flow, which can be null. The switch only asks the model to toggle and then follows that flow.
 * formatUsageDuration turns milliseconds into hours and minutes, and BarChart scales its bars to
 * the largest value.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.viewmodel.TimeManagementViewModel

/** Time spent in the app today and over the last week, and the do-not-disturb switch. */
@Composable
fun TimeManagementScreen(navigator: NavController, viewModel: TimeManagementViewModel = hiltViewModel()) {
    val usage by viewModel.usageState.collectAsState()
    // Collected apart from usage, so do-not-disturb changes redraw the row without touching the
    // usage state.
    val dnd by viewModel.dndSettings.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.settings_time_management), navigator = navigator) {
        // Bound to a local val so the Error and Success branches can smart-cast it.
        when (val state = usage) {
            TimeManagementViewModel.UiState.Loading ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is TimeManagementViewModel.UiState.Error ->
                Text(state.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            is TimeManagementViewModel.UiState.Success -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                val data = state.data
                item { TimeUsageHeader(totalUsage = data.todayUsage, averageUsage = data.avgDailyUsage) }
                item {
                    Text(
                        stringResource(R.string.time_management_last_7_days),
                        style = AppTypography.currentTypography().titleMedium,
                        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
                    )
                    // Values and labels come from the same list, so they have the same count and
                    // each label sits under its bar. A label is the last two characters of the
                    // date string, so a date ending in "07" shows "07".
                    BarChart(
                        values = data.dailyStats.map { it.totalDuration.toFloat() },
                        labels = data.dailyStats.map { it.date.takeLast(2) },
                        modifier = Modifier.fillMaxWidth().height(160.dp)
                    )
                }
                item { spacerBeforeDndHeader(this) }
                item { dndHeaderText(this) }
                item {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // With no settings yet (dnd null), the text is empty. Otherwise the times
                        // are zero-padded, so a start of 22:0 and an end of 7:30 show "22:00 –
                        // 07:30".
                        val window = dnd?.let { "%02d:%02d – %02d:%02d".format(it.startHour, it.startMinute, it.endHour, it.endMinute) }.orEmpty()
                        // The weight takes the spare width, which pushes the switch to the row's
                        // end.
                        Text(window, modifier = Modifier.weight(1f))
                        // A null dnd reads as off. The callback ignores the new value and toggles
                        // in the model, so the switch moves only when dndSettings emits again.
                        Switch(checked = dnd?.isEnabled == true, onCheckedChange = { viewModel.toggleDndEnabled() })
                    }
                }
            }
        }
    }
}

/** Today's time and the daily average, both in milliseconds. */
@Composable
fun TimeUsageHeader(totalUsage: Long, averageUsage: Long) {
    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Column {
            Text(stringResource(R.string.time_management_today), color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(formatUsageDuration(totalUsage), style = AppTypography.currentTypography().headlineSmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(stringResource(R.string.time_management_daily_average), color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(formatUsageDuration(averageUsage), style = AppTypography.currentTypography().headlineSmall)
        }
    }
}

/** Hours and minutes of a duration in milliseconds, such as "1h 05m" or "12m". */
fun formatUsageDuration(millis: Long): String {
    // Integer division drops partial minutes: 59,999 ms is 0 minutes and shows "0m", and 3,900,000
    // ms is 65 minutes and shows "1h 05m".
    val minutes = millis / 60_000
    // Hours are not padded and minutes are padded only in the hours form, so 125 minutes gives "2h
    // 05m" and 9 minutes gives "9m".
    return if (minutes >= 60) "%dh %02dm".format(minutes / 60, minutes % 60) else "${minutes}m"
}

/** One bar a value, scaled to the largest, with its label below. */
@Composable
fun BarChart(values: List<Float>, labels: List<String>, modifier: Modifier = Modifier) {
    val barColor = MaterialTheme.colorScheme.primary
    Column(modifier) {
        Canvas(Modifier.fillMaxWidth().weight(1f)) {
            // Returns before max(), which throws on an empty list.
            if (values.isEmpty()) return@Canvas
            // A floor of 1 keeps an all-zero list from dividing zero by zero and draws zero-height
            // bars instead.
            val max = values.max().coerceAtLeast(1f)
            // Each value gets an equal slot, and its bar takes the middle 60% with 20% on each
            // side. At width 700 with 7 values, the slot is 100 and the first bar spans x 20 to
            // 80.
            val slot = size.width / values.size
            values.forEachIndexed { i, v ->
                val h = size.height * (v / max)
                drawRect(barColor, topLeft = Offset(i * slot + slot * 0.2f, size.height - h), size = Size(slot * 0.6f, h))
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // Labels share the row by equal weight, so they line up with the bars only when there
            // are as many labels as values.
            labels.forEach { Text(it, textAlign = TextAlign.Center, modifier = Modifier.weight(1f), style = AppTypography.currentTypography().bodySmall) }
        }
    }
}
