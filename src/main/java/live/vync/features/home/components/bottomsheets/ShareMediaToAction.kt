/*
 * Runs one media share through ShareHelper with the share URL current at call time, then clears
 * the in-progress file marker and either calls onDone or shows a short failure toast.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.R
import live.vync.core.utils.MediaFile
import live.vync.core.utils.ShareHelper
import live.vync.core.utils.ShareMedia

internal suspend fun shareMediaTo(
    context: Context,
    media: ShareMedia,
    sourceFile: MediaFile,
    onDone: () -> Unit,
    shareUrl: State<String>,
    isSharing: MutableState<MediaFile?>,
) {
    val ok = ShareHelper.shareMedia(context, media, shareUrl.value, sourceFile)
    // The marker is reset before branching, so it clears on both a true and a false result.
    isSharing.value = null
    if (ok) onDone() else Toast.makeText(context, R.string.share_media_failed, Toast.LENGTH_SHORT).show()
}
