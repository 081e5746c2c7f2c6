@file:JvmName("InviteEarnScreenKt")

package live.vync.features.rewards.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.RewardsTopBar
import invitestate.InvitesState
import live.social.R
import live.vync.features.rewards.viewmodel.InviteViewModel

/** Invite & earn as the "invite_earn" route opens it: back pops the route. */
@Composable
fun InviteEarnScreen(navigator: NavController) {
    InviteEarnScreen(onBack = { navigator.popBackStack() })
}

/**
 * Invite & earn: the invite code (tap to copy) and link (share), how many friends joined, the
 * points earned and the monthly cap, and the invite-five-friends bonus when rewards v2 is on.
 * [onInvite], when given, opens the list of invited friends.
 */
@Composable
fun InviteEarnScreen(
    onBack: () -> Unit,
    onInvite: (() -> Unit)? = null,
    viewModel: InviteViewModel = hiltViewModel(),
) {
    val summary by viewModel.summary.collectAsStateWithLifecycle()
    val bonus by viewModel.inviteBonus.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        RewardsTopBar(R.string.rewards_invite_title, onBack)
        when (val state = summary) {
            InvitesState.Loading -> RewardsLoadingState()
            is InvitesState.Error -> Column(Modifier.padding(16.dp)) {
                RewardsMessageState(state.message.ifBlank { stringResource(R.string.rewards_invite_error) })
                Button(onClick = viewModel::load) { Text(stringResource(R.string.rewards_v2_retry)) }
            }
            is InvitesState.Loaded -> Column(
                Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(stringResource(R.string.rewards_invite_earn_each, state.inviterPoints, state.joinerPoints))
                OutlinedButton(onClick = { copyInviteCode(context, state.code) }) {
                    Text(stringResource(R.string.rewards_invite_code, state.code))
                }
                Button(onClick = { shareInviteLink(context, state.shareLink) }) {
                    Text(stringResource(R.string.rewards_invite_share))
                }
                Text(stringResource(R.string.rewards_invite_joined, state.joinedCount, state.pointsEarned))
                if (state.cap > 0) {
                    Text(
                        stringResource(
                            if (state.capReached) R.string.rewards_invite_cap_reached else R.string.rewards_invite_cap,
                            state.capUsed,
                            state.cap,
                        )
                    )
                }
                bonus?.let { b ->
                    Text(stringResource(R.string.rewards_invite_bonus, b.progress, b.needed))
                }
                if (onInvite != null && state.people.isNotEmpty()) {
                    OutlinedButton(onClick = onInvite) { Text(stringResource(R.string.rewards_invite_people)) }
                }
            }
        }
    }
}

/** Copies the invite code and confirms with a short toast. */
private fun copyInviteCode(context: Context, code: String) {
    val clipboard = context.getSystemService(ClipboardManager::class.java)
    clipboard?.setPrimaryClip(ClipData.newPlainText("invite", code))
    Toast.makeText(context, context.getString(R.string.invite_copied), Toast.LENGTH_SHORT).show()
}

/** Offers the invite link to the apps that share text. */
private fun shareInviteLink(context: Context, link: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
