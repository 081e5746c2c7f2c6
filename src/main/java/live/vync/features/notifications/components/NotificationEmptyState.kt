/*
 * Shows the localized empty-notifications message through the shared VyncEmptyState. It is centred
 * in all the space the caller gives it, with 32dp of padding on every side.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import app.ui.footers.VyncEmptyState

@Composable
fun NotificationEmptyState(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The inner fillMaxSize makes VyncEmptyState take the whole padded area, not just the size
        // of its content.
        VyncEmptyState(
            stringResource(R.string.notifications_empty_state),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
