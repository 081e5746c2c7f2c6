/*
 * Draws the chat drawer's header row: a small grab-handle bar, a localized comment-count label and
 * a chevron. The three flags are folded into one ChatExpandState, which then decides whether the
 * row reacts to taps, whether the chevron appears and which way it points. When comments are
 * disabled, the row ignores taps and shows no chevron, whatever the expanded flag says.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.cylara.ChatExpandState

/** Header for the chat drawer. */
@Composable
fun ChatDrawerHeader(
    count: Int,
    expanded: Boolean,
    commentsDisabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Disabled comments take priority over expansion: commentsDisabled=true with expanded=true
    // still yields NONE. Otherwise expanded=true yields COLLAPSE, meaning a tap collapses the
    // drawer, and expanded=false yields EXPAND.
    val state = when {
        commentsDisabled -> ChatExpandState.NONE
        expanded -> ChatExpandState.COLLAPSE
        else -> ChatExpandState.EXPAND
    }
    val scheme = MaterialTheme.colorScheme
    // The clickable modifier is added only when the state is not NONE, so a disabled header gets
    // no ripple or tap handling. Because clickable comes before padding, the tappable area also
    // covers the 4 dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (state == ChatExpandState.NONE) Modifier else Modifier.clickable(onClick = onClick))
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 34 by 4 dp bar with 2 dp corners, which is half its height, so both ends are
        // fully rounded; it is tinted onSurface at 20% alpha.
        Box(
            modifier = Modifier
                .width(34.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(scheme.onSurface.copy(alpha = 0.2f)),
        )
        // The count fills the string resource's format argument. weight(1f) lets the label take
        // all leftover width, which pushes the chevron to the row's end.
        Text(
            text = stringResource(R.string.cylara_chat_count, count),
            color = scheme.onSurfaceVariant,
            style = AppTypography.currentTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.weight(1f),
        )
        if (state != ChatExpandState.NONE) {
            // One down-chevron drawable serves both states: it is rotated 180 degrees for COLLAPSE
            // so it points up. Its content description switches between show less and show more to
            // match.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down_outline),
                contentDescription = stringResource(if (state == ChatExpandState.COLLAPSE) R.string.feed_show_less else R.string.feed_show_more),
                tint = scheme.onSurfaceVariant,
                modifier = Modifier
                    .size(18.dp)
                    .rotate(if (state == ChatExpandState.COLLAPSE) 180f else 0f),
            )
        }
    }
}
