/*
 * Reposts a post through the view model, then resets the caller's submitting flag and shows a
 * short toast.
 */
package live.vync.features.communities.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.social.features.home.models.Feed

private fun performRepostAction(
    model: CommunityDetailViewModel,
    feed: Feed?,
    fallbackTargetId: String,
    context: Context,
    message: String,
    isSubmitting: MutableState<Boolean>
) {
    // Falls back to fallbackTargetId when feed is null or its repost/quote target is null.
    val targetId = feed?.repostQuoteTargetId() ?: fallbackTargetId
    model.repost(targetId)
    // Reset right after repost is called, since this function does not suspend or await any
    // outcome.
    isSubmitting.value = false
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
