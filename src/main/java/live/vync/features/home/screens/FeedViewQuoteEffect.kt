/*
 * Quotes a post from the repost overlay: picks the target id, asks the view model to quote it,
 * hides the overlay, then shows the caller's message as a short toast.
 */
package live.vync.features.home.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import live.social.features.home.models.Feed
import live.vync.features.home.viewmodel.FeedViewViewModel

internal suspend fun feedViewQuoteEffect(
    viewModel: FeedViewViewModel,
    feed: Feed?,
    repostAction: RepostAction,
    context: Context,
    message: String,
    overlayState: MutableState<FeedViewOverlayState>,
) {
    // Falls back to the action's id when the feed has no quote target
    val target = feed?.repostQuoteTargetId() ?: repostAction.actionId
    viewModel.quote(target)

    // The overlay is hidden once quote returns, without checking any result from it.
    overlayState.value = FeedViewOverlayState.Hidden

    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
