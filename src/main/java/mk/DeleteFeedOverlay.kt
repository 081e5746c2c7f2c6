package mk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.home.components.bottomsheets.BottomSheetOption
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * Delete choices for one of the viewer's posts, shown while [visible]: move it to the bin
 * (restorable) or delete it for good. Each choice runs its action; dismissing runs [onDismiss].
 */
@Composable
fun DeleteFeedOverlay(
    visible: Boolean,
    onDismiss: () -> Unit,
    onMoveToBin: () -> Unit,
    onDeletePermanently: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!visible) return
    BottomSheetWrapper(onDismiss = onDismiss) {
        Text(
            text = stringResource(R.string.delete_feed_title),
            style = MaterialTheme.typography.titleMedium,
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        BottomSheetOption(R.drawable.ic_archive, stringResource(R.string.delete_feed_move_to_bin), onMoveToBin)
        BottomSheetOption(
            R.drawable.ic_delete,
            stringResource(R.string.delete_feed_permanently),
            onDeletePermanently,
            textColor = MaterialTheme.colorScheme.error,
        )
    }
}
