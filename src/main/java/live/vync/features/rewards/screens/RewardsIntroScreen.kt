package live.vync.features.rewards.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * The rewards welcome shown once (route "rewards_intro"): how points are earned and spent.
 * [onContinue] goes on to rewards, [onClose] leaves.
 */
@Composable
fun RewardsIntroScreen(onContinue: () -> Unit, onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.rewards_intro_title), style = MaterialTheme.typography.headlineSmall)
        invokeHowItWorksCard(Icons.Filled.Star, R.string.rewards_intro_earn_title, R.string.rewards_intro_earn_body)
        invokeHowItWorksCard(Icons.Filled.ShoppingCart, R.string.rewards_intro_spend_title, R.string.rewards_intro_spend_body)
        invokeHowItWorksCard(Icons.Filled.Person, R.string.rewards_intro_invite_title, R.string.rewards_intro_invite_body)
        Spacer(Modifier.weight(1f))
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.rewards_v2_welcome_cta))
        }
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.rewards_intro_not_now))
        }
    }
}

/** One "how it works" step: an icon beside its headline and description. */
@Composable
fun invokeHowItWorksCard(icon: ImageVector, @StringRes headline: Int, @StringRes description: Int) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp))
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(stringResource(headline), style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(4.dp))
                Text(stringResource(description), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
