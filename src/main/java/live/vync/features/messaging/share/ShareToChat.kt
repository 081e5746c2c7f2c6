package live.vync.features.messaging.share

import android.content.Context
import live.social.R
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.repository.MessagingRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the appropriate share message via [MessagingRepository] for a given
 * [ShareTarget].
 */
suspend fun MessagingRepository.sendShare(
    target: ShareTarget,
    chatId: String,
): BaseResult<Unit> =
    when (target) {
        is Feed -> {
            // This when is the function's result, so it must cover every ShareTarget type; a new
            // type needs its own branch.
            sendFeedShareMessage(
                chatId = chatId,
                feedId = target.feedId,
                previewText = target.title,
                previewImageUrl = target.thumbnailUrl,
            )
        }
        is Profile -> {
            sendProfileShareMessage(
                chatId = chatId,
                shareUserId = target.userId,
                shareUsername = target.username,
                shareName = target.name,
            )
        }
        is Community -> {
            sendCommunityShareMessage(
                chatId = chatId,
                communityId = target.communityId,
                communityName = target.name,
            )
        }
        is LiveRoom -> {
            sendLiveRoomShareMessage(
                chatId = chatId,
                roomId = target.roomId,
                roomType = target.roomType,
                roomName = target.roomName,
                hostName = target.hostName,
                hostId = target.hostId,
                hostAvatarUrl = target.hostAvatarUrl,
                thumbnailUrl = target.thumbnailUrl,
                isLive = target.isLive,
                participantCount = target.participantCount,
            )
        }
    }

/**
 * Sends the share to each conversation in turn. A failure for one recipient
 * is counted in [ShareResult] and does not stop the remaining ones.
 */
suspend fun MessagingRepository.sendShareToAll(
    target: ShareTarget,
    recipients: List<String>,
): ShareResult {
    var sent = 0
    var failed = 0
    // Recipients are sent one after another, not in parallel; an empty list yields 0 sent, 0
    // failed.
    recipients.forEach { chatId ->
        val result = runCatching { sendShare(target, chatId) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        // A thrown exception other than cancellation becomes null here, so it counts as failed
        // like any non-success result.
        if (result is NetworkSuccess) {
            sent++
        } else {
            failed++
        }
    }
    return ShareResult(sent, failed)
}

/**
 * Renders a [ShareResult] into a one-line summary, picking the [R.string]
 * variant based on how the share landed.
 */
fun describeResult(context: Context, result: ShareResult): String =
    when {
        // With failed at 0, a total of 1 means exactly one recipient succeeded.
        result.sent > 0 && result.failed == 0 && result.sent + result.failed == 1 -> context.getString(R.string.share_feed_sent)
        result.sent > 0 && result.failed == 0 -> context.getString(R.string.share_sent_count, result.sent)
        // Also covers an empty recipient list (0 sent, 0 failed).
        result.sent == 0 -> context.getString(R.string.share_feed_failed)
        else -> context.getString(R.string.share_sent_partial, result.sent, result.sent + result.failed)
    }
