/*
 * Draws a centered footer row with a small sparkle icon, a 6dp gap and a medium-weight 12sp
 * caption taken from string resources.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun brandingFooter() {
    // Fills the width with 12dp vertical padding and none at the sides, so the icon and caption
    // sit centered as one group.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 12.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so screen readers announce only
        // the caption.
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.AutoAwesome,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = live.vync.core.theme.AppColors.Secondary,
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(6.dp))
        // Caption color follows the current MaterialTheme, while the icon tint is a fixed app
        // color.
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(live.social.R.string.vibe_check_branding_footer),
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
        )
    }
}
