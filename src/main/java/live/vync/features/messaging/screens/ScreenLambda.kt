/*
 * Bundles several small screen callbacks into one class, where kind decides how first, second and
 * the argument are cast and used. The kinds launch chat text handling, fill lazy lists for adding
 * group members, creating a group, group invites and participants, save the chosen sticker pack,
 * remove a pending invite, and build a window controller. Each list kind passes
 * LazyListScope.items a count, a key lambda, a content-type lambda and an item composable, all
 * built over the same list. Kind 4 returns a SurfaceDisposer; every other kind returns Unit.
 */
package live.vync.features.messaging.screens

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.cylara.components.molecules.ListItemAccessor
import live.vync.features.livestream.components.organisms.SurfaceDisposer
import live.vync.features.messaging.components.organisms.IndexedLambda
import live.vync.features.messaging.components.organisms.ItemKeyMapper
import live.vync.features.messaging.events.EventMapper
import live.vync.features.messaging.stickers.StickerPackPrefs
import live.vync.features.messaging.stickers.StickerPicker
import live.vync.features.messaging.viewmodel.AddGroupMembersState
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel
import live.vync.features.messaging.viewmodel.CreateGroupState
import live.vync.features.messaging.viewmodel.CreateGroupViewModel
import live.vync.features.messaging.viewmodel.GroupInvitesState
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel
import live.vync.features.messaging.viewmodel.PendingInvitesViewModel

class ScreenLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?) : Function1<Any?, Any> {

    /**
     * Constructor for kind 4; the view goes into first and the context into second, which is the
     * order that branch's casts expect.
     */
    constructor(context: Context, view: View) : this(4, view, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val context = second as Context
                val text = arg as String
                // The text is handled on the given scope, so invoke returns at once and the work
                // ends if that scope is cancelled.
                scope.launch {
                    handleChatScreenText(context, text)
                }
            }
            1 -> {
                val uiState = first as State<AddGroupMembersState>
                val viewModel = second as AddGroupMembersViewModel
                val scope = arg as LazyListScope
                // The filtered list is read once, and the count, keys, content types and rows all
                // use this one snapshot, so their indices agree.
                val users = uiState.value.filteredUsers()
                val keyOf = EventMapper(6)
                scope.items(
                    users.size,
                    IndexedLambda(users, 10, keyOf),
                    IndexedLambda(users, 11),
                    AddGroupMemberItem(users, viewModel, uiState)
                )
                // The load_more row is added only while hasMore is true, and its fixed key allows
                // one such row per list.
                if (uiState.value.hasMore) {
                    scope.item(key = "load_more", content = ScreenContentLambda(0, viewModel, uiState))
                }
            }
            2 -> {
                val prefs = first as StickerPackPrefs
                val selectedPack = second as MutableState<StickerPicker>
                val pack = arg as StickerPicker
                // The selection shows at once; apply updates the in-memory preferences straight
                // away and writes to disk in the background.
                selectedPack.value = pack
                val editor = prefs.preferences.edit()
                editor.putString("last_sticker_pack", pack.name)
                editor.apply()
            }
            // Same layout as kind 1, but for group creation candidates, with its own mapper
            // numbers and item composable.
            3 -> {
                val uiState = first as State<CreateGroupState>
                val viewModel = second as CreateGroupViewModel
                val scope = arg as LazyListScope
                val users = uiState.value.filteredUsers()
                val keyOf = EventMapper(27)
                scope.items(
                    users.size,
                    IndexedLambda(users, 20, keyOf),
                    IndexedLambda(users, 21),
                    GroupCandidateItem(users, viewModel, uiState)
                )
                if (uiState.value.hasMore) {
                    scope.item(key = "load_more", content = ScreenContentLambda(4, viewModel, uiState))
                }
            }
            4 -> {
                val context = second as Context
                val decorView = first as View
                // A context that is not an Activity gives no window, so no controller is built and
                // the returned SurfaceDisposer holds null.
                val activity = context as? Activity
                val window: Window? = activity?.window
                val controller = if (window != null) androidx.core.view.c3_2(window, decorView) else null
                if (controller != null) {
                    val impl = controller.a
                    impl.L()
                    // 519: WindowInsetsCompat system bars type mask
                    impl.y(519)
                }
                return SurfaceDisposer(controller, 1)
            }
            5 -> {
                val state = first as State<GroupInvitesState>
                val viewModel = second as GroupInvitesViewModel
                val scope = arg as LazyListScope
                val items = state.value.items
                val keyOf = EventMapper(28)
                // Invites are not paged here, so no load_more row follows.
                scope.items(
                    items.size,
                    ItemKeyMapper(4, keyOf, items),
                    IndexedLambda(items, 22),
                    GroupInviteItems(items, viewModel)
                )
            }
            6 -> (first as PendingInvitesViewModel).removeInvite(second as String, arg as String)
            else -> {
                // Any kind other than 0 to 6 ends up here, so an unknown kind is treated as the
                // participant list and throws on the casts if the arguments do not fit.
                val availableParticipants = first as ArrayList<Any?>
                val onParticipantClick = second as Function1<Any?, Any?>
                val scope = arg as LazyListScope
                val keyOf = ChatListMappers(4)
                scope.items(
                    availableParticipants.size,
                    ItemKeyMapper(9, keyOf, availableParticipants),
                    ListItemAccessor(7, availableParticipants),
                    ParticipantListItemContent(availableParticipants, onParticipantClick)
                )
            }
        }
        // Every branch except kind 4 reaches this return.
        return Unit
    }
}
