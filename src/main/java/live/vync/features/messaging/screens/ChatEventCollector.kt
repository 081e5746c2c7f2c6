/*
 * Turns each value emitted on a chat-list event flow into on-screen feedback. It casts the value
 * to ChatListState, then shows a toast, calls onCleared when ChatListLoading arrives, or builds a
 * member-add summary toast and then calls onComplete.
 */
package live.vync.features.messaging.screens

import android.content.Context
import android.widget.Toast

import app.chat.model.MemberRole
import app.chat.model.Part2

import kotlinx.coroutines.flow.FlowCollector

import live.social.R
import live.vync.features.cylara.game.motion.LinkListenerMapper
import live.vync.features.messaging.viewmodel.ChatListLoading
import live.vync.features.messaging.viewmodel.ChatListState
import live.vync.features.messaging.viewmodel.MembersAdded
import live.vync.features.messaging.viewmodel.ShowMessageAction
import live.vync.features.messaging.viewmodel.ShowNotice

/** Shows toasts for chat events and runs the matching callbacks. */
class ChatEventCollector(
    val context: Context,
    val onCleared: () -> Unit,
    val onComplete: () -> Unit,
) : FlowCollector<Any?> {
    
    override suspend fun emit(o: Any?) {
        // A null value, or one that is not a ChatListState, throws here instead of being ignored.
        when (val state = o as ChatListState) {
            is ShowMessageAction -> {
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            }

            is ShowNotice -> {
                // When names is present it fills the format argument of messageRes; otherwise the
                // plain string resource is used.
                val text = state.names
                    ?.let { names -> context.getString(state.messageRes, names) }
                    ?: context.getString(state.messageRes)
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }

            ChatListLoading -> {
                onCleared.invoke()
            }

            is MembersAdded -> {
                val skippedCount = state.skippedCount
                val invitedCount = state.invitedCount
                val addedCount = state.addedCount
                // Parts keep the order banned, invited, added and hold only positive counts, so
                // all-zero counts give an empty list.
                val parts = buildList {
                    if (skippedCount > 0) add(Part2(MemberRole.BANNED, skippedCount))
                    if (invitedCount > 0) add(Part2(MemberRole.INVITED, invitedCount))
                    if (addedCount > 0) add(Part2(MemberRole.ADDED, addedCount))
                }
                // A lone banned part uses the skipped notice text. Otherwise, if there is one part
                // for every MemberRole entry, one formatted counts string is used; if not, the
                // parts are joined with spaces. E.g. invited 2 and added 3, with MemberRole having
                // more entries, gives two joined pieces.
                val message = parts.singleOrNull()
                    ?.takeIf { it.kind == MemberRole.BANNED }
                    ?.let { state.skipped }
                    ?.let { skipped ->
                        skipped.names
                            ?.let { names -> context.getString(skipped.messageRes, names) }
                            ?: context.getString(skipped.messageRes)
                    }
                    ?: if (parts.size == MemberRole.entries.size) {
                        context.getString(
                            R.string.group_members_add_result_counts,
                            skippedCount,
                            invitedCount,
                            addedCount,
                        )
                    } else {
                        parts.joinToString(
                            " ",
                            transform = LinkListenerMapper(context, 12) as (Part2) -> CharSequence,
                        )
                    }
                // Empty parts join to an empty string, so no toast appears, but onComplete below
                // still runs.
                if (message.isNotEmpty()) {
                    // The long duration is used when there is more than one part or any banned
                    // part. A single invited or added count gets a short toast.
                    val showLong = parts.size > 1 ||
                        parts.any { it.kind == MemberRole.BANNED }
                    Toast.makeText(
                        context,
                        message,
                        if (showLong) {
                            Toast.LENGTH_LONG
                        } else {
                            Toast.LENGTH_SHORT
                        },
                    ).show()
                }
                onComplete.invoke()
            }
        }
    }


}
