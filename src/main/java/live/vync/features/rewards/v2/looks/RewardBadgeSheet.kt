/*
 * Shows a bottom sheet explaining a reward badge: the rarity picks a pair of title and body
 * strings, a small badge tile built from that rarity sits beside the title, and the body is
 * formatted with the caller's label above a fixed footer. An unknown rarity shows nothing, and
 * dismissing the sheet calls onDismiss.
 */
package live.vync.features.rewards.v2.looks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.rewards.model.AvatarLook
import app.rewards.model.BadgeTapEvent
import live.social.R
import live.vync.core.components.RewardBadge
import live.vync.core.theme.AppTypography

@Composable
fun RewardBadgeSheet(rarity: BadgeTapEvent, label: String, onDismiss: () -> Unit) {
    // Each known rarity maps to a Pair of resource ids; because this when is an expression with no
    // else branch, it must cover every BadgeTapEvent value.
    val (title, body) = when (rarity) {
        BadgeTapEvent.SUPPORTER -> R.string.rewards_v2_badge_supporter to R.string.rewards_v2_badge_sheet_supporter
        BadgeTapEvent.TOP_CONTRIBUTOR -> R.string.rewards_v2_badge_top_contributor to R.string.rewards_v2_badge_sheet_top_contributor
        // Returning before ModalBottomSheet means an unknown rarity emits no UI, so onDismiss is
        // never called for it.
        BadgeTapEvent.UNKNOWN -> return
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .testTag("reward_badge_sheet"),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Decorative: the title text beside it conveys the badge, so the tile is hidden from TalkBack.
                // The preview is built from the given rarity.
                RewardBadge(
                    userId = "",
                    size = 20.dp,
                    modifier = Modifier.clearAndSetSemantics {},
                    avatarLook = AvatarLook(null, false, rarity.badgeKey),
                )
                Text(stringResource(title), style = AppTypography.currentTypography().titleMedium)
            }
            // label is passed as the body string's format argument.
            Text(stringResource(body, label), style = AppTypography.currentTypography().bodyMedium)
            // The footer uses the muted onSurfaceVariant colour so it reads as secondary to the
            // body.
            Text(
                stringResource(R.string.rewards_v2_badge_sheet_footer),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
