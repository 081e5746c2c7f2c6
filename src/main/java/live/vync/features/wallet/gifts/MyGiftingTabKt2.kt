package live.vync.features.wallet.gifts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * File-private copy. The RowScope receiver means it can only be called within Row content.
 */
@Composable
private fun RowScope.retryText() {
    Text(text = stringResource(R.string.gifter_screen_retry), color = Color.White)
}

@Composable
private fun LazyItemScope.recentHeader() {
    sectionTitle(stringResource(R.string.gifter_my_recent))
}

@Composable
private fun LazyItemScope.loadingIndicator() {
    // Full width plus centre alignment puts the spinner mid-row. 24dp with a 2dp stroke keeps it
    // compact.
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}
