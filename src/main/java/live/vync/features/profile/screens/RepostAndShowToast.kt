/*
 * Reposts a feed item, closes its confirmation dialog and then shows a short toast, in that order.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import live.social.features.home.models.Feed
import live.vync.features.profile.viewmodel.UserProfileViewModel

internal fun repostAndShowToast(
    viewModel: UserProfileViewModel,
    feed: Feed?,
    feedId: String,
    context: Context,
    message: String,
    showRepostConfirmation: MutableState<Boolean>
) {
    // Falls back to feedId when feed is null or repostQuoteTargetId returns null.
    val targetId = feed?.repostQuoteTargetId() ?: feedId
    viewModel.repostFeed(targetId)
    showRepostConfirmation.value = false
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
