/*
 * Shares a feed's story card through ShareHelper with the cropUi flag, then sets isSharing to null
 * and reports the outcome by calling onDone or showing a failure toast.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.R
import live.vync.core.utils.ShareHelper
import live.social.features.home.models.Feed

internal suspend fun shareStory(
    context: Context,
    feed: Feed,
    cropUi: Boolean,
    onDone: () -> Unit,
    shareUrl: State<String>,
    isSharing: MutableState<Boolean?>,
) {
    // shareUrl.value is read once here, so a link resolved after this call starts is not used.
    val ok = ShareHelper.shareStoryCard(context, feed, shareUrl.value, cropUi)
    isSharing.value = null
    if (ok) {
        onDone()
    } else {
        Toast.makeText(context, R.string.share_media_failed, Toast.LENGTH_SHORT).show()
    }
}
