/*
 * Draws the confirm step from four ConfirmRedemptionViewModel flows. While result is null it shows
 * the cost summary, the aura picker for boosts, any error and the Redeem button, which calls
 * confirm with the item. Once a result arrives, the same column shows the balance left and a Done
 * button instead.
 */
@file:JvmName("ConfirmRedemptionScreenKt")

package live.vync.features.rewards.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.lambdas.RewardsTopBar
import live.social.R
import live.social.features.rewards.models.RedeemResult
import live.social.features.rewards.models.RewardItemDto
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel
import rewards.components.AuraColorPicker
import rewards.components.BalanceSummaryCard

/**
 * The confirm step of a catalog reward: what it costs against [balance], and "Redeem now", which
 * sends the redemption. A refusal shows its reason; a redemption shows the balance left, and Done
 * hands the result to [onResult].
 */
@Composable
fun ConfirmRedemptionScreen(
    item: RewardItemDto,
    balance: Int,
    onBack: () -> Unit = {},
    onResult: (RedeemResult) -> Unit = {},
    viewModel: ConfirmRedemptionViewModel = hiltViewModel(),
) {
    // Each flow is collected with the lifecycle, so collection pauses while the screen is not
    // started, and each new value recomposes the screen.
    val redeeming by viewModel.redeeming.collectAsStateWithLifecycle()
    val errorResId by viewModel.errorResId.collectAsStateWithLifecycle()
    val result by viewModel.result.collectAsStateWithLifecycle()
    val auraColor by viewModel.auraColor.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        RewardsTopBar(R.string.rewards_reward_detail_title, onBack)
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(item.name, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
            if (item.description.isNotEmpty()) Text(item.description)
            // Copied into a local because a delegated property can't be smart cast; the copy stays
            // non-null in the else branch.
            val done = result
            if (done == null) {
                // The summary uses the balance the caller passed in, not a value from the view
                // model.
                BalanceSummaryCard(R.string.rewards_detail_redemption_summary, balance, item.pointsCost)
                // A boost is redeemed with the aura colour picked here.
                if (item.rewardType == "boost") AuraColorPicker(aura = auraColor, onSelect = viewModel::selectAura)
                errorResId?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
                // The button is disabled while redeeming is true, so a second tap can't start
                // another redemption before the first one settles.
                Button(onClick = { viewModel.confirm(item) }, enabled = !redeeming, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.rewards_redeem_now))
                }
            } else {
                // The text is filled with the item's name and the balanceAfter reported by the
                // result.
                Text(stringResource(R.string.rewards_redeem_done, item.name, done.balanceAfter))
                // Done is the only control that hands the result to the caller; the top bar's
                // action goes to onBack instead.
                Button(onClick = { onResult(done) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.rewards_v2_mission_sheet_done))
                }
            }
        }
    }
}
