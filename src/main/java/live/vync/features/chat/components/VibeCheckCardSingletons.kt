/*
 * Holds one composable lambda that draws a centered share row: a small white icon, a gap, and a
 * localized semibold label.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

object VibeCheckCardSingletons {
    /**
     * The object initializes this once, so every read returns the same lambda instance.
     */
    val shareButtonLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the icon unannounced, so accessibility relies on
            // the label beside it.
            Icon(
                Icons.Default.Share,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.White,
            )
            // The 8 dp gap separates the 14 dp icon from the 14 sp label.
            Spacer(modifier = Modifier.width(8.dp))
            // The label comes from a string resource, so it follows the device locale.
            Text(
                stringResource(id = R.string.vibe_check_share_my_vibe),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
