/*
 * Renders the header row of the community discovery screen. On the left is a weighted column with
 * a title and a subtitle; on the right is a primary-coloured pill that forwards taps to the
 * caller's onClick. The title's font shrinks in steps so it fits within two lines. Nothing is
 * remembered between compositions: strings, colours and typography are read from resources and the
 * theme each time.
 */
package live.vync.features.communities.components.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.discovery.SpacingTokens
import modifiers.roundedCorners
import live.social.R
import live.vync.core.theme.AppTheme

/**
 * Title block for the community discovery screen: an auto-sized title with a
 * subtitle on the left and a "create community" pill button on the right.
 */

val MaxTitleSize = 24.sp
/**
 * Together with MaxTitleSize, this bounds the title's auto-size search. With 1.sp steps there are
 * eight candidate sizes, from 17 to 24.
 */
val MinTitleSize = 17.sp

/**
 * The caller's modifier comes first in the chain, so whatever it adds sits outside this row's own
 * full width and 12dp vertical padding.
 */
@Composable
fun DiscoveryTitleBlock(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // In a Row, unweighted children are measured first, so the pill keeps its natural width and
    // the weighted column gets whatever width is left.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.screenHorizontalPadding, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // -------------------------------------------------------------------------
        // Left: stacked title + subtitle
        // -------------------------------------------------------------------------
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // StepBased picks the largest size in range that fits the column width within two
            // lines. For example, a long translation that overflows at 24.sp tries 23, then 22,
            // down to 17. If it still overflows at 17, the ellipsis cuts it.
            BasicText(
                text = stringResource(R.string.discover_communities),
                style = AppTheme.currentTypography().headlineSmall.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                autoSize = TextAutoSize.StepBased(
                    minFontSize = MinTitleSize,
                    maxFontSize = MaxTitleSize,
                    stepSize = 1.sp,
                ),
            )
            // This adds the theme's vertical gap between the title and the subtitle.
            Spacer(modifier = Modifier.height(SpacingTokens.textSpacing))
            // The subtitle has no line limit, so a long string wraps and makes the whole row
            // taller.
            Text(
                text = stringResource(R.string.discover_communities_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTheme.currentTypography().bodySmall,
            )
        }

        // This adds a 12dp gap before the pill. In the pill's modifier, clickable comes before
        // padding, so the padded area also takes taps.
        Spacer(modifier = Modifier.size(12.dp))

        // -------------------------------------------------------------------------
        // Right: Create Community pill button
        // -------------------------------------------------------------------------
        Row(
            modifier = Modifier.roundedCorners(20)
                .background(MaterialTheme.colorScheme.primary)
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // contentDescription is null, so screen readers announce only the label beside the
            // icon.
            Image(
                painter = painterResource(id = R.drawable.ic_plus_circle),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            // maxLines is 1 with no overflow mode set, so a label wider than the space is clipped.
            Text(
                text = stringResource(R.string.create_community),
                color = Color.White,
                maxLines = 1,
                style = AppTheme.currentTypography().bodySmall.copy(fontWeight = FontWeight.Medium),
            )
        }
    }
}
