/*
 * Shares a feed's story card to WhatsApp through ShareHelper, passing the current share URL and
 * the cropUi flag, then resets the sharing flag and calls onDone on success or shows a short toast
 * on failure.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.R
import live.vync.core.utils.ShareHelper
import live.social.features.home.models.Feed

internal suspend fun shareStatus(
    context: Context,
    feed: Feed,
    cropUi: Boolean,
    onDone: () -> Unit,
    shareUrl: State<String>,
    isSharing: MutableState<Boolean?>,
) {
    val ok = ShareHelper.shareStoryCardToWhatsApp(
        context,
        feed,
        shareUrl.value,
        cropUi,
    )
    // The flag goes back to false whatever the share result, before onDone or the toast runs.
    isSharing.value = false
    if (ok) {
        onDone()
    } else {
        Toast.makeText(context, R.string.share_media_failed, Toast.LENGTH_SHORT).show()
    }
}
