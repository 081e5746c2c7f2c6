package live.vync.features.messaging.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationLink
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.ModerationLogEntry
import live.social.features.messaging.models.Participant
import live.social.features.messaging.models.PendingGroupInvite
import live.social.features.messaging.models.RoomRestriction
import live.vync.features.messaging.send.PendingSend
import live.vync.features.messaging.shared.Attachment
import live.vync.features.notifications.inapp.InAppNotification
import live.vync.features.postgifts.OfferedGift

/**
 * Shared single-argument lambdas (list keys, mappers, builder setup and no-op callbacks);
 * [caseIndex] selects which one runs.
 */
class ChatListMappers(val caseIndex: Int) : (Any?) -> Any? {


    /**
     * Indexes without a case (0, 14–16, 19 and above 21) return Unit; cases 7 and 8, written against
     * another version's PickedMedia, stand apart in ChatListMappersInternals.kt (left out of the build).
     * In case 17, the incoming
     * content waits 80 ms and then fades in over 180 ms, while the outgoing content fades out in
     * 80 ms; the switch ends at 260 ms.
     */
    override operator fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            1 -> {
                // With the "request_" prefix, the key never equals the bare conversation id.
                val it = (o as Conversation).id
                "request_$it"
            }

            2 -> (o as ModerationLogEntry).id

            3 -> {
                val it = (o as PendingGroupInvite).userId
                "invite_$it"
            }

            4 -> {
                val it = o as Participant
                // Falls back from actualUserId to username, then fullName, then "".
                it.actualUserId ?: it.username ?: it.fullName ?: ""
            }

            5 -> (o as RoomRestriction).userId

            // Marks the pending message as failed and drops the second value.
            6 -> PendingSend((o as PendingSend).message.copy(status = MessageStatus.FAILED), null)

            9 -> {
                // Case 9 sets c, d and e; case 13 sets c and d; case 21 sets only c.
                val builder = o as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.prettyPrint = true
                Unit
            }

            10 -> (o as Attachment).storageKey

            11 -> (o as Attachment).storageKey

            12 -> (o as ConversationLink).id

            13 -> {
                val builder = o as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }

            // Cross-fade used for animated content changes.
            17 -> fadeIn(
                animationSpec = tween(durationMillis = 180, delayMillis = 80),
                initialAlpha = 0f,
            ) togetherWith fadeOut(
                animationSpec = tween(durationMillis = 80, delayMillis = 0),
                targetAlpha = 0f,
            )

            18 -> (o as InAppNotification).id

            20 -> (o as OfferedGift).giftId

            21 -> {
                (o as kotlinx.serialization.json.JsonBuilder).ignoreUnknownKeys = true
                Unit
            }

            else -> Unit
        }
    }
}
