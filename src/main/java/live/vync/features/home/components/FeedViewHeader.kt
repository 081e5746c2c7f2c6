package live.vync.features.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cover.VyncTopAppBar
import live.social.R

/** Top bar of the single-post screen: its title and a back button. The screen pads the status bar itself. */
@Composable
fun FeedViewHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier) {
        VyncTopAppBar(stringResource(R.string.feed_details_title), onBack, windowInsets = WindowInsets(0))
    }
}
