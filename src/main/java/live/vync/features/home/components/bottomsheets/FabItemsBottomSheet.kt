/*
 * Shows a bottom sheet offering three creation actions: create post, go live and start discussion.
 * The private FabItem draws each row as a tinted circular icon beside a label. Tapping a row runs
 * its action and then onDismiss, so the sheet closes after every choice. The header's close button
 * calls onDismiss alone, and BottomSheetWrapper receives the same dismiss callback.
 */
package live.vync.features.home.components.bottomsheets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * The clickable comes before padding in the modifier chain, so the 12dp vertical padding falls
 * inside the touch area of the row.
 */
@Composable
private fun FabItem(@DrawableRes iconRes: Int, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) { Row(modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) { Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center) { Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White) }; Text(text = label, style = AppTypography.currentTypography().bodyMedium, color = MaterialTheme.colorScheme.onSurface) } }

/**
 * The caller's modifier is applied to the inner Column, not to the sheet wrapper.
 */
@Composable fun FabItemsBottomSheet(onCreatePost: () -> Unit, onGoLive: () -> Unit, onStartDiscussion: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) { BottomSheetWrapper(onDismiss = onDismiss) {
    // Arrangement.Top stacks the header and the three rows from the top with no extra spacing; the
    // gaps between rows come from each row's own padding.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) { Text(text = stringResource(R.string.fab_sheet_title), style = AppTypography.currentTypography().titleLarge, color = MaterialTheme.colorScheme.onSurface); IconButton(onClick = onDismiss) { Icon(imageVector = Icons.Default.Close, contentDescription = null) } }
        // remember keys on both callbacks, so the combined lambda is recreated only if either
        // changes; the action always runs before onDismiss.
        FabItem(iconRes = R.drawable.ic_compose, label = stringResource(R.string.fab_create_post), onClick = remember(onCreatePost, onDismiss) { { onCreatePost(); onDismiss() } })
        FabItem(iconRes = R.drawable.ic_play_video, label = stringResource(R.string.fab_go_live), onClick = remember(onGoLive, onDismiss) { { onGoLive(); onDismiss() } })
        // Same pattern as the rows above: starting a discussion runs first, then the sheet is
        // dismissed.
        FabItem(iconRes = R.drawable.ic_mic, label = stringResource(R.string.fab_start_discussion), onClick = remember(onStartDiscussion, onDismiss) { { onStartDiscussion(); onDismiss() } })
    }
} }
