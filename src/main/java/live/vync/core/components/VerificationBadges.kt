package live.vync.core.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.features.auth.models.VerificationBadge
import app.rewards.model.BadgeTapEvent

/**
 * Renders the first verification badge as an icon.
 *
 * When [rewardLabel] is supplied, an additional [RewardBadge] is composed
 * after the verification icon row. Pass `rewardLabel = null` (the default)
 * to show only the verification icon.
 *
 * @param modifier   applied to the verification icon's [Row].
 * @param rewardLabel when non-null, an additional `RewardBadge` is composed
 *                    after the verification icon.
 * @param onTap      forwarded to [RewardBadge] — fired when the user taps the
 *                   optional reward pill.
 */
@Composable
fun VerificationBadges(
    badges: List<VerificationBadge>?,
    modifier: Modifier = Modifier,
    rewardLabel: String? = null,
    onTap: ((BadgeTapEvent) -> Unit)? = null,
) {
    // The modifier reaches only the icon row. The reward pill is emitted beside it, so the
    // caller's layout places both.
    ShownVerificationBadge(badges, modifier)
    if (rewardLabel != null) {
        RewardBadge(
            userId = rewardLabel,
            size = 16.dp,
            onClick = onTap,
        )
    }
}

@Composable
private fun ShownVerificationBadge(
    badges: List<VerificationBadge>?,
    modifier: Modifier,
) {
    // With no badge returned, nothing is composed here, but the reward pill can still appear.
    val primary = firstBadge(badges.orEmpty()) ?: return
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        val kind = badgeKind(primary)
        // The match ignores case, and lowercase() is locale-independent. Unknown kinds fall back
        // to the verified icon.
        val iconRes = when (kind.lowercase()) {
            "verified" -> R.drawable.ic_badge_verified
            "company", "organization" -> R.drawable.ic_badge_company
            "creator" -> R.drawable.ic_badge_creator
            "shield" -> R.drawable.ic_shield
            "trophy" -> R.drawable.il_trophy
            "safebox" -> R.drawable.il_safebox
            "claim" -> R.drawable.ic_badge_claim
            else -> R.drawable.ic_badge_verified
        }
        // Announces the badge name when present, otherwise the raw kind string. Every icon gets
        // the same tint.
        Image(
            painter = painterResource(iconRes),
            contentDescription = primary.name ?: kind,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppColors.Secondary),
        )
    }
}
