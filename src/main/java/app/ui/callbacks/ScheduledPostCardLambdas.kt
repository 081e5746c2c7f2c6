package app.ui.callbacks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import live.social.R

/** The fixed pieces of [ScheduledPostCard]'s overflow menu: its button icon and its one item's label (the screen cancels the post with it). */
object ScheduledPostCardLambdas {
    val menuIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = null) }
    val editItemText: @Composable () -> Unit = { Text(stringResource(R.string.common_cancel)) }
}
