/*
 * Bundles a target and a value into a no-argument action, so UI code such as list items can hand
 * Compose a click handler without building a new lambda. The integer sel, fixed at construction,
 * decides at invoke time how target and value are cast and combined. Most variants pass one field
 * of value to a callback or view model method, while a few write Compose state or spread several
 * fields over a multi-argument callback. Callers must pair sel with matching types, because each
 * branch casts without checking and a mismatch throws ClassCastException.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableState
import chatlist.ChatListEntry
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationLink
import live.social.features.messaging.models.FileMediaEntry
import live.social.features.messaging.models.Participant
import live.social.features.messaging.models.PendingGroupInvite
import live.social.features.messaging.models.PinnedMessage
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.screens.OpenConversationAction
import live.vync.features.messaging.screens.PendingInviteAction
import live.vync.features.messaging.shared.FileMediaItem
import live.vync.features.messaging.stickers.StickerPicker
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.CreateGroupViewModel
import live.vync.features.messaging.viewmodel.GroupCandidateUser
import live.vync.features.profile.models.FollowUser
import live.vync.features.search.models.SearchResultItem
import app.rewards.model.ShopItem

/**
 * No-argument callback that applies [target] to [value]; [sel] picks the variant.
 */
class DeferredCallback(val sel: Int, val target: Any?, val value: Any?) : () -> Unit {

    /**
     * Takes the value before the callback and swaps them into the primary order, so target holds
     * the callback; a third argument that is not a function resolves to the primary constructor
     * instead.
     */
    constructor(sel: Int, value: Any?, callback: Function1<*, *>) : this(sel, callback, value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (sel) {
            0 -> (target as Function1<Any?, Any?>).invoke(value as StickerPicker)
            1 -> (target as Function1<Any?, Any?>).invoke((value as PinnedMessage).messageId)
            2 -> (target as PinnedViewModel).unpin((value as PinnedMessage).messageId)
            3 -> (target as AddGroupMembersViewModel).toggleSelection((value as GroupCandidateUser).id)
            4 -> (target as ChatViewModel).openEntry((value as ChatListEntry).id)
            5 -> {
                (target as MutableState<Any?>).value = null
                val counter = value as MutableState<Any?>
                counter.value = (counter.value as Number).toInt() + 1
            }
            6 -> (target as OpenConversationAction).invoke(value as Conversation)
            7 -> (target as CreateGroupViewModel).toggleSelection((value as GroupCandidateUser).id)
            8 -> (target as PendingInviteAction).invoke((value as PendingGroupInvite).userId)
            9 -> {
                val actualUserId = (value as Participant).actualUserId
                // A participant without an actual user id produces no call.
                if (actualUserId != null) {
                    (target as Function1<Any?, Any?>).invoke(actualUserId)
                }
            }
            10 -> {
                val callback = target as Function4<Any?, Any?, Any?, Any?, Any?>
                val item = value as FileMediaItem
                val entry: FileMediaEntry = item.entry
                // Spreads the entry's url, the item's display name, the MIME type and the size
                // over a four-argument callback.
                callback.invoke(entry.url, item.displayName(), entry.mimeType, entry.size)
            }
            11 -> (target as Function1<Any?, Any?>).invoke((value as ConversationLink).url)
            12 -> (target as Function1<Any?, Any?>).invoke(value as FileMediaItem)
            13 -> {
                val callback = target as Function3<Any?, Any?, Any?, Any?>
                val user = value as FollowUser
                // Null flags count as false, and the third argument is true when either pending
                // flag is true; for example, isFollowPending null with isRequestPending true gives
                // true.
                callback.invoke(
                    user.id,
                    user.isFollowed == true,
                    user.isFollowPending == true || user.isRequestPending == true,
                )
            }
            14 -> (target as Function1<Any?, Any?>).invoke((value as ShopItem).itemId)
            else -> {
                // Any sel not handled above, including negative values, lands here, and a null
                // feed id skips the call.
                val feedId = (value as SearchResultItem).feedId
                if (feedId != null) {
                    (target as Function1<Any?, Any?>).invoke(feedId)
                }
            }
        }
    }
}
