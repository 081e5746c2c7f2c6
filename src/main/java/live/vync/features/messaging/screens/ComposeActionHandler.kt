/*
 * Packs several two-argument callbacks of the chat screens into one function class. kind picks the
 * branch in invoke, and first and second hold the captured values, whose types depend on kind.
 * Callers must pair each kind with matching captured values and call arguments, because invoke
 * casts them unchecked and a mismatch throws only when it is called. Kind 0 returns
 * ConfirmDialogContent's result, kinds 1 to 4 route reaction, poll, event-RSVP and event-join
 * actions, and every other kind, including the 5 set by the secondary constructor, closes the
 * reaction picker.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import live.vync.features.messaging.events.EventJoinTarget
import live.vync.features.messaging.events.EventsViewModel
import live.vync.features.messaging.events.RsvpStatus
import live.social.features.messaging.models.MessageReaction
import live.vync.features.messaging.polls.PollsViewModel
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.SuccessState

/**
 * Two-argument callbacks of the chat screens; [kind] selects which one runs.
 */
class ComposeActionHandler : (Any?, Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Closes the reaction picker and stores the message for the emoji sheet.
     */
    constructor(
        reactionPickerOpen: MutableState<Boolean>,
        messageForEmoji: MutableState<Pair<String, String?>?>,
    ) {
        // Kind 5 is handled by the else branch. first holds the emoji message state and second the
        // picker flag, the reverse of the parameter order.
        kind = 5
        second = reactionPickerOpen
        first = messageForEmoji
    }

    /**
     * Casts to generic types such as MutableState<String?> check only the raw class at runtime. A
     * wrong type argument therefore surfaces later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return ConfirmDialogContent(
                first as () -> Unit,
                second as MutableState<*>,
                p1 as Composer,
                p2 as Int
            )
            1 -> {
                // Toggles a reaction: removes it if the current user already reacted with it.
                val viewModel = first as ChatViewModel
                val currentUserId = second as MutableState<String?>
                val messageId = p1 as String
                val reactionType = p2 as String
                // Messages are found only while the store is in SuccessState; otherwise reactions
                // is empty and the tap always adds.
                val messages = (viewModel.messageStore.state.value as? SuccessState)?.messages
                val reactions: List<MessageReaction> =
                    messages?.firstOrNull { it.id == messageId }?.reactions ?: emptyList()
                val userId = currentUserId.value
                // For example, if user u1 already has a like on message m1, a like tap removes it.
                // If only other users reacted, or the user id is null or blank, the reaction is
                // added.
                if (userId != null && !userId.isBlank() &&
                    reactions.any { it.reactionType == reactionType && it.userId == userId }
                ) {
                    viewModel.removeReaction(messageId, reactionType)
                } else {
                    viewModel.addReaction(messageId, reactionType)
                }
                return Unit
            }
            2 -> {
                (first as PollsViewModel).vote(second as String, p1 as String, p2 as String)
                return Unit
            }
            3 -> {
                (first as EventsViewModel).updateRsvp(second as String, p1 as String, p2 as RsvpStatus)
                return Unit
            }
            4 -> {
                // first receives CHAT targets and second EXTERNAL ones; both are passed the event
                // id, not the target.
                val onFirstTarget = first as (String) -> Unit
                val onSecondTarget = second as (String) -> Unit
                val target = p1 as EventJoinTarget
                val eventId = p2 as String
                when (target) {
                    EventJoinTarget.CHAT -> onFirstTarget(eventId)
                    EventJoinTarget.EXTERNAL -> onSecondTarget(eventId)
                }
                return Unit
            }
            else -> {
                val reactionPickerOpen = second as MutableState<Boolean>
                val messageForEmoji = first as MutableState<Pair<String, String?>?>
                val messageId = p1 as String
                val conversationId = p2 as String
                // The pair stores the message id first and the conversation id second. Its second
                // slot is nullable, but this branch always fills it.
                reactionPickerOpen.value = false
                messageForEmoji.value = messageId to conversationId
                return Unit
            }
        }
    }
}
