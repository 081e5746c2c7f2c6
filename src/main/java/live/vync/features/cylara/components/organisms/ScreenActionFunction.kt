/*
 * Packs many screen callbacks into one no-argument function object. The receiver is stored
 * untyped, and an integer variant chooses which action invoke runs on it. Each branch casts the
 * receiver to the type its variant expects, so a mismatched pair throws ClassCastException when
 * invoked, not when the object is built. The two secondary constructors fix the variant for their
 * receiver type. Some variants share an action, such as 0 and 12, which both tap a ComboSender.
 */
package live.vync.features.cylara.components.organisms

import kotlinx.coroutines.flow.update
import live.vync.features.auth.AddEmailViewModel
import live.vync.features.auth.AddPhoneViewModel
import live.vync.features.communities.viewmodel.CommunityModerationViewModel
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.livestream.gift.GiftOverlayState
import live.vync.features.livestream.gift.combo.ComboSender
import live.vync.features.livestream.panel.PanelSession
import live.vync.features.livestream.viewmodel.LiveTabViewModel
import live.vync.features.messaging.documents.DocumentViewerViewModel
import live.vync.features.messaging.polls.PollsViewModel
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.CreateGroupViewModel
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel
import live.vync.features.notifications.viewmodel.MarkAllReadHandler
import live.vync.features.notifications.viewmodel.NotificationsSuccessState
import live.vync.features.notifications.viewmodel.NotificationsViewModel
import live.vync.features.cylara.level.RoomLevelUiState
import live.vync.features.qr.QrScanActivity
import live.vync.features.rewards.v2.home.RewardsHomeViewModel
import live.vync.features.rewards.viewmodel.InviteViewModel
import live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel

/**
 * Variants outside 0 to 28, including negative ones, fall to the final branch and need a
 * RewardsHomeViewModel receiver.
 */
class ScreenActionFunction(private val receiver: Any, private val variant: Int) : () -> Unit {
    /**
     * This constructor always gives variant 11, which calls send.
     */
    constructor(receiver: GiftOverlayState) : this(receiver as Any, 11)
    /**
     * This gives variant 10, which raises the hand. Variants 13 and 14 tap the session instead and
     * must be built with the primary constructor.
     */
    constructor(receiver: PanelSession) : this(receiver as Any, 10)

    override fun invoke() {
        when (variant) {
            0 -> (receiver as ComboSender).tap()
            // Variants 1 and 2 set the same onStart flag, to true and to false.
            1 -> (receiver as RoomLevelUiState).onStart.value = true
            2 -> (receiver as RoomLevelUiState).onStart.value = false
            3 -> (receiver as AddEmailViewModel).startCooldown()
            4 -> (receiver as AddPhoneViewModel).startCooldown()
            5 -> {
                // Replaces the state with a copy whose pendingAction is null and whose other
                // fields are unchanged.
                val state = (receiver as CommunityModerationViewModel)._uiState
                state.value = state.value.copy(pendingAction = null)
            }
            6 -> (receiver as CommunityPeopleViewModel).reload()
            7 -> (receiver as CommunitySettingsViewModel).discardChanges()
            8 -> (receiver as VideoEditorViewModel).discardAndReset()
            9 -> {
                val state = (receiver as LiveTabViewModel)._uiState
                state.value = state.value.copy()
            }
            10 -> (receiver as PanelSession).raiseHand()
            11 -> (receiver as GiftOverlayState).send()
            12 -> (receiver as ComboSender).tap()
            13 -> (receiver as PanelSession).tap()
            14 -> (receiver as PanelSession).tap()
            15 -> {
                val viewModel = receiver as DocumentViewerViewModel
                // If the URL is empty or only whitespace, this variant does nothing.
                if (viewModel.documentUrl.isNotBlank()) {
                    viewModel.successState()
                }
            }
            16 -> (receiver as PollsViewModel).successState()
            17 -> (receiver as ChatViewModel).acceptMessageRequest()
            18 -> (receiver as ChatViewModel).deleteMessageRequest()
            19 -> (receiver as ChatViewModel).onModerationRefused()
            20 -> (receiver as CreateGroupViewModel).trySubmit()
            21 -> (receiver as GroupInvitesViewModel).trySubmit()
            22 -> (receiver as MessageRequestsViewModel).trySubmit()
            23 -> {
                // Marks every notification as read locally, then reports the ids that were unread.
                val viewModel = receiver as NotificationsViewModel
                val uiState = viewModel._uiState
                // Only a success state supplies a loaded list. For any other state, the unread ids
                // come from newNotifications alone.
                val loaded = (uiState.value as? NotificationsSuccessState)?.notifications ?: emptyList()
                // The ids are collected before marking, since afterwards no item is unread. A
                // notification that is in both lists counts once.
                val unreadIds = (viewModel.newNotifications + loaded)
                    .filter { it.unread }
                    .mapTo(HashSet()) { it.id }
                // The count is read ahead of the local changes and passed to the handler along
                // with the ids.
                val unreadCount = viewModel.unreadCount.value
                viewModel.newNotifications = NotificationsViewModel.markAllAsRead(viewModel.newNotifications).toMutableList()
                // States other than success are returned unchanged.
                uiState.update { state ->
                    if (state is NotificationsSuccessState) {
                        state.copy(notifications = NotificationsViewModel.markAllAsRead(state.notifications))
                    } else {
                        state
                    }
                }
                // The request starts only after both lists are marked, and the handler gets the
                // earlier count and ids.
                viewModel.launchRequest(MarkAllReadHandler(viewModel, unreadCount, unreadIds))
            }
            24 -> (receiver as QrScanActivity).finish()
            25 -> (receiver as InviteViewModel).complete()
            26 -> (receiver as RewardsPreferencesViewModel).startCooldown()
            27 -> (receiver as RewardsPreferencesViewModel).reset()
            28 -> (receiver as InviteViewModel).complete()
            else -> (receiver as RewardsHomeViewModel).startCooldown()
        }
    }
}
