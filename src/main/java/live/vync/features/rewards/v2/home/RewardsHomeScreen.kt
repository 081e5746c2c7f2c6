@file:JvmName("RewardsHomeScreenKt")

package live.vync.features.rewards.v2.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.lambdas.PointsPill
import app.compose.lambdas.ProgressRow
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.RewardsTopBar
import app.compose.lambdas.SectionHeader
import app.compose.lambdas.getRuleTitleRes
import app.rewards.model.RewardsHome
import live.social.R

/**
 * Rewards v2 home: the points balance, the streak, what can still be earned today, and links to
 * the shop, the promotion, the invites, the week leaderboard and the history.
 */
@Composable
internal fun RewardsHomeScreen(
    onBack: () -> Unit,
    onVerify: () -> Unit,
    onShop: () -> Unit,
    onHistory: () -> Unit,
    onStreak: () -> Unit,
    onInvite: () -> Unit,
    onPromote: () -> Unit,
    onLeaderboard: () -> Unit,
    viewModel: RewardsHomeViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val hasError = viewModel.hasError.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    var showGuide by remember { mutableStateOf(false) }
    val errorText = stringResource(R.string.rewards_v2_error_retry)
    LaunchedEffect(hasError.value) { rewardsHomeSnackbarEffect(snackbarHostState, errorText, viewModel, hasError) }
    // A mission finished since the last visit is marked as seen once the screen shows it.
    LaunchedEffect(state) { (state as? ReadyState)?.takeIf { it.missionJustCompleted }?.let { viewModel.onMissionSheetShown() } }

    Column(Modifier.fillMaxSize()) {
        val ready = state as? ReadyState
        RewardsTopBar(title = R.string.rewards_title, onBack = onBack, actions = {
            if (ready != null) IconButton(onClick = { showGuide = true }, content = RewardsHomeComposables.guideIconLambda)
        })
        if (showGuide && ready != null) RewardsGuideSheet(rewardsGuide(ready.home), onDismiss = { showGuide = false })
        when (val s = state) {
            RewardsHomeUiState.Loading -> Column(content = RewardsHomeComposables.loadingContentLambda)
            RewardsHomeUiState.EmptyState -> RewardsMessageState(stringResource(R.string.rewards_v2_entry_setup))
            is RewardsHomeUiState.ErrorState -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                RewardsMessageState(s.message ?: stringResource(R.string.rewards_v2_error_retry))
                Button(onClick = { viewModel.refresh() }, content = RewardsHomeComposables.retryLabelLambda)
            }
            is ReadyState -> RewardsHomeContent(s.home, onVerify, onShop, onHistory, onStreak, onInvite, onPromote, onLeaderboard)
        }
        SnackbarHost(snackbarHostState)
    }
}

@Composable
private fun RewardsHomeContent(
    home: RewardsHome,
    onVerify: () -> Unit,
    onShop: () -> Unit,
    onHistory: () -> Unit,
    onStreak: () -> Unit,
    onInvite: () -> Unit,
    onPromote: () -> Unit,
    onLeaderboard: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item(key = "balance") {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                PointsPill(home.balance)
                if (home.held > 0) Text(stringResource(R.string.rewards_v2_held, home.held), style = MaterialTheme.typography.bodySmall)
                Text(stringResource(R.string.rewards_v2_progress_of, home.todayEarned.toString(), home.todayCeiling.toString()))
                if (!home.verified) Button(onClick = onVerify, content = RewardsHomeComposables.verifyLabelLambda)
                OutlinedButton(onClick = onShop, content = RewardsHomeComposables.spendPointsLabelLambda)
            }
        }
        item(key = "streak") {
            Text(
                text = "${stringResource(R.string.rewards_v2_rule_streak)}: ${home.streak.current}",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onStreak).padding(vertical = 8.dp),
            )
        }
        item(key = "earn_title") { SectionHeader(R.string.rewards_v2_earn_today_title) }
        items(home.earnToday, key = { it.rawRule }) { item ->
            val title = getRuleTitleRes(item.rule)?.let { stringResource(it) } ?: item.rawRule
            ProgressRow(label = title, done = item.done, total = item.cap, hint = item.points.toString(), pending = item.waiting)
        }
        item(key = "links") {
            Column {
                LinkRow(stringResource(R.string.rewards_v2_rule_invite), onInvite)
                if (home.promotionAvailable) LinkRow(stringResource(R.string.rewards_v2_rule_promotion), onPromote)
                LinkRow(stringResource(R.string.rewards_v2_leaderboard_title), onLeaderboard)
                Row(Modifier.fillMaxWidth().clickable(onClick = onHistory).padding(vertical = 12.dp), content = RewardsHomeComposables.historyRowLambda)
            }
        }
    }
}

/** The guide's text: what today's rules pay, one item a rule, its points in the pill. */
@Composable
private fun rewardsGuide(home: RewardsHome): RewardsGuide {
    val resources = LocalContext.current.resources
    val items = home.earnToday.map { item ->
        RewardsGuideItem(getRuleTitleRes(item.rule)?.let { stringResource(it) } ?: item.rawRule, guidePoints(resources, item.points))
    }
    return RewardsGuide(
        stringResource(R.string.rewards_v2_guide_title),
        stringResource(R.string.rewards_intro_earn_body),
        listOf(RewardsGuideSection(stringResource(R.string.rewards_v2_earn_today_title), items)),
    )
}

@Composable
private fun LinkRow(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}
