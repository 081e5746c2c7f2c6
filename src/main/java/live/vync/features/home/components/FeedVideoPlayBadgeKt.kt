/*
 * Shows a white play arrow centred on a translucent black rounded square, used as a video marker.
 */
package live.vync.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

@Composable
fun FeedVideoPlayBadge(modifier: Modifier = Modifier) {
    // Padding comes before size, so the 30dp square sits inside a 10dp margin, giving a 50dp
    // footprint; the 22dp icon is centred within it.
    Box(modifier = modifier.padding(10.dp).size(30.dp).clip(RoundedCornerShape(9)).background(Color.Black.copy(alpha = 0.45f)), contentAlignment = Alignment.Center) {
        Icon(imageVector = Icons.Rounded.PlayArrow, contentDescription = stringResource(R.string.feed_play),
            modifier = Modifier.size(22.dp), tint = Color.White)
    }
}
