/*
 * Bundles four untyped slots with a numeric kind and, when invoked as a no-argument click handler,
 * casts the slots back and runs the branch for that kind. Kinds 0 and 1 apply an art or solid
 * background through choose, kind 2 opens a conversation or toggles its selection, kind 3 removes
 * a room restriction, and any other kind routes a profile media cell to a callback. The secondary
 * constructors fix slot order for kinds 3 and 2; other kinds use the primary constructor, so
 * callers must place each value where its branch casts it, or invoke throws ClassCastException.
 */
package live.vync.features.messaging.background

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.RoomRestriction
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel
import live.vync.features.profile.components.ProfileMediaCell

/** Click actions for several screens; [kind] selects which one runs. */
class ChatBackgroundSheetAction(
        val kind: Int,
        val first: Any?,
        val second: Any?,
        val third: Any?,
        val fourth: Any?,
) : () -> Unit {

    /**
     * Slots are not in parameter order: ownerId goes to second and roomId to fourth, matching the
     * casts in the kind 3 branch.
     */
    constructor(
            viewModel: RoomRestrictionsViewModel,
            roomId: String,
            ownerId: String,
            restriction: RoomRestriction,
    ) : this(3, viewModel, ownerId, restriction, roomId)

    /**
     * selectedIds lands in third and authToken in fourth, swapped relative to the parameter list.
     */
    constructor(
            chatroomInterface: ((String, String?, String) -> Unit)?,
            conversation: Conversation,
            authToken: String,
            selectedIds: SnapshotStateList<String>,
    ) : this(2, chatroomInterface, conversation, selectedIds, authToken)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 share a layout: first holds the artwork or color, second the
                // scope, third the store, fourth the String key passed to choose.
                val scope = second as CoroutineScope
                val store = third as ChatBackgroundStore
                choose(fourth as String, ArtBackground(first as BackgroundBrush), store, scope)
            }
            1 ->
                    {
                        val scope = second as CoroutineScope
                        val store = third as ChatBackgroundStore
                        // Only the color's id is kept, so the rendered color is looked up again
                        // from its preset.
                        choose(
                                fourth as String,
                                SolidBackground((first as ChatBackgroundColor).id),
                                store,
                                scope,
                        )
                    }
            2 ->
                    {
                        @Suppress("UNCHECKED_CAST")
                        val chatroomInterface = first as ((String, String?, String) -> Unit)?
                        val conversation = second as Conversation
                        val authToken = fourth as String
                        @Suppress("UNCHECKED_CAST")
                        val selectedIds = third as SnapshotStateList<String>
                        // A non-null callback means navigation mode; with null, the click instead
                        // toggles the conversation id in the snapshot list, which composables
                        // reading it will observe.
                        if (chatroomInterface != null) {
                            val header =
                                    app.support.AppUtils.buildConversationHeader(
                                            conversation,
                                            authToken,
                                    )
                            val other =
                                    app.support.AppUtils.findOtherParticipant(
                                            conversation,
                                            authToken,
                                    )
                            val title = header.displayName
                            val evid = conversation.id
                            // Only an individual conversation with a found other participant
                            // yields that user's id; group conversations and missing participants
                            // pass null.
                            val out =
                                    if (conversation.conversationType ==
                                                    ConversationType.INDIVIDUAL &&
                                                    other != null
                                    )
                                            other.actualUserId
                                    else null
                            // Argument order is conversation id, other user id or null, then the
                            // header's display name.
                            chatroomInterface(evid, out, title)
                        } else if (conversation.id in selectedIds) {
                            selectedIds.remove(conversation.id)
                        } else {
                            selectedIds.add(conversation.id)
                        }
                    }
            3 -> {
                val restriction = third as RoomRestriction
                val roomId = fourth as String
                (first as RoomRestrictionsViewModel).remove(roomId, second as String, restriction.userId)
            }
            else ->
                    {
                        val feedCell = first as ProfileMediaCell
                        val id = feedCell.feedId
                        @Suppress("UNCHECKED_CAST")
                        val onImagePrefetch = second as ((List<String>, Int) -> Unit)?
                        @Suppress("UNCHECKED_CAST")
                        val onVideoPrefetchNested = third as ((String) -> Unit)?
                        if (feedCell.imageUrls.isNotEmpty() && onImagePrefetch != null) {
                            // Image cells win: with URLs and a prefetch callback, the whole list
                            // goes with start index 0.
                            onImagePrefetch(feedCell.imageUrls, 0)
                        } else if (feedCell.count == 1 && feedCell.media.type == "video") {
                            // A single-video cell prefers the nested video callback and otherwise
                            // falls back to the same fourth-slot callback as every other cell.
                            if (onVideoPrefetchNested != null) {
                                onVideoPrefetchNested(id)
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                (fourth as (String) -> Unit).invoke(id)
                            }
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            (fourth as (String) -> Unit).invoke(id)
                        }
                    }
        }
    }
}
