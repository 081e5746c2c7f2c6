/*
 * Undoes a repost chosen from a sheet, then marks the sheet dismissed and shows a short toast with
 * the given message.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import live.social.features.home.models.Feed
import live.vync.features.profile.viewmodel.ProfileViewModel

internal suspend fun unrepostFromSheet(
    viewModel: ProfileViewModel,
    feed: Feed?,
    action: RepostAction,
    context: Context,
    successMessage: String,
    dismissedSheet: MutableState<DismissedSheet>
) {
    // Uses the feed's repost or quote target id, and falls back to the action's feedId when that
    // expression is null, for example when feed is null.
    val targetId = feed?.repostQuoteTargetId() ?: action.feedId
    viewModel.unrepostFeed(targetId)
    dismissedSheet.value = DismissedSheet
    Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
}
