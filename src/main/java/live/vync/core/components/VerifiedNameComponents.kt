package live.vync.core.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import live.vync.features.auth.models.VerificationBadge

/**
 * Verified name component - displays name with verification badges
 *
 * @param text Display name
 * @param badges List of active verification badges
 * @param style Text style
 * @param color Text color
 * @param modifier Modifier
 * @param badgeSize Size of badge icons (default 16.dp)
 */
@Composable
fun VerifiedName(
    text: String,
    badges: List<VerificationBadge>,
    style: androidx.compose.ui.text.TextStyle,
    color: androidx.compose.ui.graphics.Color,
    modifier: Modifier = Modifier,
    badgeSize: androidx.compose.ui.unit.Dp = 16.dp,
    gifterCount: Int? = null,
    roomLevel: Int? = null,
    // Reward name driving the reward badge
    rewardName: String? = null
) {
    // Merging descendants makes accessibility read the name and its badges as one node.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight without fill lets the name shrink and ellipsize on one line, so the badges after
        // it stay visible when space runs short.
        Text(
            text = text,
            style = style,
            color = color,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            modifier = Modifier.weight(1f, fill = false)
        )
        // An empty list adds neither the spacer nor the badges, so no stray gap follows the name.
        if (badges.isNotEmpty()) {
            Spacer(modifier = Modifier.width(4.dp))
            VerificationBadges(
                badges = badges,
                modifier = Modifier
                    .size(badgeSize)
                    .testTag("verified_name_badge")
            )
        }
        // Reward badge with 4dp start padding
        if (rewardName != null) {
            RewardBadge(
                userId = rewardName,
                size = badgeSize,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
        // Null, zero or negative counts show no gifter badge; roomLevel is only used when this
        // badge is drawn.
        if (gifterCount != null && gifterCount > 0) {
            Spacer(modifier = Modifier.width(4.dp))
            GifterBadge(badgeCount = gifterCount, level = roomLevel, size = badgeSize)
        }
    }
}
