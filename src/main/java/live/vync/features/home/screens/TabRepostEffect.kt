/*
 * Reposts the feed with the given id through the view model, then hides the home overlay and shows
 * a short confirmation toast. First it runs the tab lookup with the pager state and both feed
 * lists. The steps run in order inside one suspending call, so the toast appears only after
 * repostFeed has returned.
 */
package live.vync.features.home.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.home.viewmodel.FeedViewModel

internal class TabRepostEffect(
    private val model: FeedViewModel,
    private val feedTabId: String,
    private val context: Context,
    private val toastMessage: String,
    private val pagerState: PagerState,
    private val feeds: State<*>,
    private val otherFeeds: State<*>,
    private val overlayState: MutableState<HomeOverlay?>,
) {
    suspend operator fun invoke() {
        getFeedTabForId(pagerState, feeds, otherFeeds, feedTabId)
        model.repostFeed(feedTabId)
        overlayState.value = HomeOverlay.Hidden
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }
}
