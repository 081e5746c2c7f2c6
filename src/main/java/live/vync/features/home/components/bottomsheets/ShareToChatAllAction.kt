/*
 * Sends a share to every listed participant through sendShareToAll, then clears the sharing flag
 * and shows a toast whose text describeResult builds from the send result.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.share.ShareTarget
import live.vync.features.messaging.share.describeResult
import live.vync.features.messaging.share.sendShareToAll

internal suspend fun shareToChatAll(
    repository: MessagingRepository,
    callback: ShareTarget,
    participantIds: List<String>,
    context: Context,
    onDone: () -> Unit,
    isSharing: MutableState<Boolean>,
) {
    val result = sendShareToAll(repository, callback, participantIds)
    isSharing.value = false
    Toast.makeText(context, describeResult(context, result), Toast.LENGTH_SHORT).show()
    // onDone runs after the toast whatever the result, unlike the other share actions, which call
    // it only on success.
    onDone()
}
