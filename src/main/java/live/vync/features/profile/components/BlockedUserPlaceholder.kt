/*
 * Shows the blocked state of a profile as a centred column. Its title and hint texts follow
 * isUserBlocked, and below them sits one button: unblock when the viewer did the blocking, back
 * otherwise.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Stands in for a profile's posts when either side has blocked the other. [isUserBlocked] tells
 * that the viewer did it, and then offers to unblock; otherwise only a way back is offered.
 */
@Composable
fun BlockedUserPlaceholder(
    isUserBlocked: Boolean,
    onUnblock: () -> Unit,
    onBack: () -> Unit,
    topPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    // The caller's topPadding is added to a fixed 48dp, so a topPadding of 56dp puts the title
    // 104dp down. The sides get 32dp, and the children sit 8dp apart.
    Column(
        modifier.fillMaxWidth().padding(top = topPadding + 48.dp, start = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the hint pick their strings from the same flag, so the two texts always
        // describe the same side of the block.
        Text(
            stringResource(if (isUserBlocked) R.string.profile_blocked_by_you else R.string.profile_blocked_you),
            style = AppTypography.currentTypography().titleMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            stringResource(if (isUserBlocked) R.string.profile_blocked_by_you_hint else R.string.profile_blocked_you_hint),
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // Exactly one button is shown, and unblocking is never offered when the viewer is the one
        // who was blocked.
        if (isUserBlocked) {
            OutlinedButton(onClick = onUnblock) { Text(stringResource(R.string.settings_unblock_user)) }
        } else {
            TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
        }
    }
}
