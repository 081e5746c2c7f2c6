/*
 * Dispatches moderation, link and preview callbacks on caseIndex, casting the captured first,
 * second and third values and the argument o for each case. Each case launches a coroutine,
 * forwards to a view model, routes a parsed link to one of three navigation lambdas, or updates
 * Compose state. Each one returns Unit.
 */
package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel

import chatui.MessageItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import live.vync.core.links.Community2
import live.vync.core.links.LinkTarget
import live.vync.core.links.Post
import live.vync.core.links.Profile
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.AllowedContentViewModel
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel

/**
 * Single-argument callbacks for moderation, link and preview actions; [caseIndex]
 * selects the behaviour.
 */
class ModerationActionHandler(
    val first: Any?,
    val third: Any?,
    val second: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Uses named arguments, so its second parameter goes into second and its third into third. A
     * positional call to the primary constructor instead puts the second argument into third.
     */
    constructor(
        scope: ViewModel,
        context: String,
        conversationId: String,
        caseIndex: Int
    ) : this(
        first = scope,
        second = context,
        third = conversationId,
        caseIndex = caseIndex
    )

    
    override operator fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = o as String
                (first as CoroutineScope).launch(
                    block = `ChatScreenKt$ChatScreen$27$16$1$17$1$1$4$1$9$1$1`(
                        third as Function3<*, *, *, *>,
                        it,
                        second as String,
                        null),
                )
                return Unit
            }
            
            1 -> {
                val allowed = o as Boolean
                (first as AllowedContentViewModel).setAllowed(
                    second as String,
                    third as String,
                    allowed
                )
                return Unit
            }
            
            2 -> {
                val result = o as LinkTarget
                // Community links go to first, profile links to third and post links to second; a
                // LinkTarget of any other kind does nothing.
                when (result) {
                    is Community2 -> {
                        (first as (String) -> Unit)(result.idOrSlug)
                    }
                    
                    is Profile -> {
                        (third as (String) -> Unit)(result.username)
                    }
                    
                    is Post -> {
                        (second as (String) -> Unit)(result.feedId)
                    }
                }
                return Unit
            }
            
            3 -> {
                val bitmap = o as androidx.compose.ui.graphics.ImageBitmap
                val preview = third as androidx.compose.runtime.MutableState<Message?>
                val messageId = first as MessageItem
                // Stores the bitmap only when the open preview is still this item's message, so a
                // late load for another message does not replace the shown image.
                if (preview.value?.id == messageId.message.id) {
                    (second as MutableState<ImageBitmap?>).value = bitmap
                }
                return Unit
            }
            
            else -> {
                val allowed = o as Boolean
                val resolved = first as ModeratorPermissionsViewModel
                val conversationId = second as String
                val moderatorId = third as String
                val preferences = resolved.saver
                val currentState = resolved.uiState.value
                // Ignores toggles while permissions are loading or for a moderator that is not in
                // the loaded keys.
                if (currentState.isLoading || moderatorId !in currentState.keys) {
                    return Unit
                }
                val currentAllowed = currentState.permissions.allows(moderatorId)
                // Saves only on a real change, then reapplies permissions from the saver's stored
                // state for this conversation so the UI state follows what was saved. E.g. allowed
                // true when allows(moderatorId) is already true writes nothing.
                if (currentAllowed != allowed) {
                    preferences.save(
                        conversationId,
                        moderatorId,
                        allowed
                    )
                    resolved.applyPermissions(preferences.store.state.value[conversationId])
                }
                return Unit
            }
        }
    }


}
