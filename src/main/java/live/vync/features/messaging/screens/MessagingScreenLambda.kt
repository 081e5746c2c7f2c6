/*
 * Packs four unrelated messaging-screen callbacks into one function class. The integer kind picks
 * which one runs. Each constructor puts its captured states and objects into the same nine untyped
 * slots, and invoke casts them back according to kind. Picked media is handed to a coroutine. A
 * microphone permission result may start recording or show a toast. A media tap either toggles
 * selection or sends the item. A LazyListScope argument is filled with member and pending-invite
 * rows. The slot layout used by a constructor and by the matching branch of invoke must stay
 * identical; a mismatch only shows up as a ClassCastException at call time.
 */
package live.vync.features.messaging.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.features.messaging.viewmodel.GroupMembersState
import live.vync.features.messaging.viewmodel.GroupMembersViewModel
import live.vync.features.messaging.viewmodel.PendingInvitesState
import live.vync.features.messaging.viewmodel.PendingInvitesViewModel
import app.voice.VoiceRecorder

/**
 * Shared callback for the chat and group member screens. [kind] selects which of the
 * four behaviours [invoke] runs; the captured values are interpreted per kind.
 */
class MessagingScreenLambda : (Any?) -> Unit {
    /**
     * Set to 0, 1, 2 or 3 by the constructors. Any value other than 0, 1 or 2 takes the
     * member-list branch of invoke.
     */
    val kind: Int
    /**
     * Holds a Context for kinds 0 and 1, the group id String for kind 3, and a MutableState for
     * kind 2.
     */
    val contextGroupIdOrState: Any?
    val firstState: MutableState<*>
    /**
     * Holds a State for kinds 0, 2 and 3, and the VoiceRecorder for kind 1.
     */
    val stateOrRecorder: Any?
    val stateOrSamples: Any?
    val stateHapticsOrViewModel: Any?
    val secondState: MutableState<*>
    /**
     * Holds a MutableState for kinds 0, 1 and 2, and the member click callback for kind 3.
     */
    val stateOrCallback: Any?
    val scopeStateOrViewModel: Any?

    // Media grid tap: toggles selection in selection mode, otherwise sends the tapped item.
    constructor(
        selectionMode: MutableState<Boolean>,
        selectedIds: MutableState<List<Long>>,
        uiState: State<*>,
        firstExtraState: MutableState<*>,
        secondExtraState: MutableState<*>,
        thirdExtraState: MutableState<*>,
        fourthExtraState: MutableState<*>,
        fifthExtraState: MutableState<*>
    ) {
        // The selection flag and the id list go to the two typed MutableState slots, because
        // invoke reads and writes them directly. The other states are only passed through to
        // sendSelectedMedia.
        this.kind = 2
        this.firstState = selectionMode
        this.secondState = selectedIds
        this.stateOrRecorder = uiState
        this.stateOrCallback = firstExtraState
        this.stateOrSamples = secondExtraState
        this.stateHapticsOrViewModel = thirdExtraState
        this.scopeStateOrViewModel = fourthExtraState
        this.contextGroupIdOrState = fifthExtraState
    }

    // Group members list content, including the pending invites section.
    constructor(
        membersState: State<GroupMembersState>,
        viewModel: GroupMembersViewModel,
        groupId: String,
        onMemberClick: Function1<String, Unit>,
        firstMemberState: MutableState<*>,
        secondMemberState: MutableState<*>,
        invitesState: State<PendingInvitesState>,
        invitesViewModel: PendingInvitesViewModel
    ) {
        // groupId lands in the same slot that holds a Context for the chat kinds, so only the kind
        // 3 branch may read it as a String.
        this.kind = 3
        this.stateOrRecorder = membersState
        this.scopeStateOrViewModel = viewModel
        this.contextGroupIdOrState = groupId
        this.stateOrCallback = onMemberClick
        this.firstState = firstMemberState
        this.secondState = secondMemberState
        this.stateOrSamples = invitesState
        this.stateHapticsOrViewModel = invitesViewModel
    }

    // Picked media: handled in a coroutine.
    constructor(
        scope: CoroutineScope,
        context: Context,
        uiState: State<*>,
        firstChatState: MutableState<*>,
        secondChatState: MutableState<*>,
        thirdChatState: MutableState<*>,
        fourthChatState: MutableState<*>,
        fifthChatState: MutableState<*>
    ) {
        // The first two chat states go to the typed slots so that invoke can pass firstState and
        // secondState to handlePickedMedia without casting.
        this.kind = 0
        this.scopeStateOrViewModel = scope
        this.contextGroupIdOrState = context
        this.stateOrRecorder = uiState
        this.firstState = firstChatState
        this.secondState = secondChatState
        this.stateOrCallback = thirdChatState
        this.stateOrSamples = fourthChatState
        this.stateHapticsOrViewModel = fifthChatState
    }

    // Microphone permission result: starts recording or explains why it can't.
    constructor(
        context: Context,
        micRequested: MutableState<Boolean>,
        recorder: VoiceRecorder,
        samples: SnapshotStateList<*>,
        haptics: HapticFeedback,
        firstRecordingState: MutableState<*>,
        secondRecordingState: MutableState<*>,
        scope: CoroutineScope
    ) {
        // micRequested must be firstState, because invoke casts firstState to
        // MutableState<Boolean> and clears it after every result.
        this.kind = 1
        this.contextGroupIdOrState = context
        this.firstState = micRequested
        this.stateOrRecorder = recorder
        this.stateOrSamples = samples
        this.stateHapticsOrViewModel = haptics
        this.secondState = firstRecordingState
        this.stateOrCallback = secondRecordingState
        this.scopeStateOrViewModel = scope
    }

    /**
     * The generic casts below cannot be checked at runtime, so a wrong element type fails later,
     * where the value is used, rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = scopeStateOrViewModel as CoroutineScope
                val context = contextGroupIdOrState as Context
                val uiState = stateOrRecorder as State<*>
                val thirdChatState = stateOrCallback as MutableState<*>
                val fourthChatState = stateOrSamples as MutableState<*>
                val fifthChatState = stateHapticsOrViewModel as MutableState<*>
                // The argument must be a List. Its element types are not checked here.
                val pickedItems = value as List<*>
                // invoke returns before the media is handled. Scope cancellation can stop the
                // handling partway.
                scope.launch {
                    handlePickedMedia(
                        context, pickedItems, uiState, firstState, secondState,
                        thirdChatState, fourthChatState, fifthChatState
                    )
                }
            }
            1 -> {
                val context = contextGroupIdOrState as Context
                val recorder = stateOrRecorder as VoiceRecorder
                val samples = stateOrSamples as SnapshotStateList<*>
                val haptics = stateHapticsOrViewModel as HapticFeedback
                val secondRecordingState = stateOrCallback as MutableState<*>
                val scope = scopeStateOrViewModel as CoroutineScope
                val micRequested = firstState as MutableState<Boolean>
                // The argument must be a Boolean; a null value fails the cast.
                val granted = value as Boolean
                // Recording starts only if all three hold: the result says granted, this screen
                // asked, and the permission is actually held now. If the result is granted but the
                // permission check fails, nothing happens and no toast is shown.
                if (granted && micRequested.value &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    startVoiceRecording(context, recorder, samples, haptics, secondState, secondRecordingState, scope)
                } else if (!granted && micRequested.value) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.messaging_mic_permission_required),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The request flag is cleared on every outcome, so a later result is acted on only
                // after a new request.
                micRequested.value = false
            }
            2 -> {
                val uiState = stateOrRecorder as State<*>
                val firstExtraState = stateOrCallback as MutableState<*>
                val secondExtraState = stateOrSamples as MutableState<*>
                val thirdExtraState = stateHapticsOrViewModel as MutableState<*>
                val fourthExtraState = scopeStateOrViewModel as MutableState<*>
                val fifthExtraState = contextGroupIdOrState as MutableState<*>
                val media = value as MediaFile
                // Throws if the selection-mode state holds anything other than a Boolean.
                if (firstState.value as Boolean) {
                    val selectedIds = secondState as MutableState<List<Long>>
                    val id = media.id
                    // At most 6 items can be selected at once.
                    selectedIds.value = if (selectedIds.value.contains(id)) {
                        selectedIds.value - id
                    } else if (selectedIds.value.size < 6) {
                        selectedIds.value + id
                    } else {
                        selectedIds.value
                    }
                } else {
                    // Outside selection mode a tap sends at once. The single item goes down the
                    // same path as a multi-selection, wrapped in a one-element list.
                    sendSelectedMedia(
                        uiState, firstExtraState, secondExtraState, thirdExtraState,
                        fourthExtraState, fifthExtraState, listOf(media)
                    )
                }
            }
            else -> {
                val membersState = stateOrRecorder as State<GroupMembersState>
                val viewModel = scopeStateOrViewModel as GroupMembersViewModel
                val groupId = contextGroupIdOrState as String
                val onMemberClick = stateOrCallback as Function1<String, Unit>
                val invitesState = stateOrSamples as State<PendingInvitesState>
                val invitesViewModel = stateHapticsOrViewModel as PendingInvitesViewModel
                // Here the argument is the content scope of a lazy list. Each call adds rows to
                // that list.
                val scope = value as LazyListScope
                val members = membersState.value.filteredMembers
                // Rows are keyed by userId. Compose requires unique keys across the whole list,
                // and that includes the header key and the invite ids added below.
                scope.items(members, key = { it.userId }) { member ->
                    GroupMemberItem(member, viewModel, groupId, membersState, onMemberClick, firstState, secondState)
                }
                // Pending invites are only shown while no search query is entered.
                if (membersState.value.searchQuery.isBlank()) {
                    val invites = invitesState.value.invites
                    // Cancel buttons are disabled while either the member list or the invite list
                    // is still loading.
                    val actionsEnabled = !membersState.value.isLoading && !invitesState.value.isLoading
                    // The callback captures groupId, so every invite row cancels within the group
                    // this lambda was built for.
                    val onCancelInvite = { inviteId: String -> invitesViewModel.cancelInvite(groupId, inviteId) }
                    // With no invites, neither the header nor any rows are emitted, so no empty
                    // section appears.
                    if (invites.isNotEmpty()) {
                        // The header reuses one shared lambda instance instead of creating a new
                        // composable each time this builder runs.
                        scope.item(key = "pending_invites_header", content = PendingInvitesSectionSingletons.headerLambda)
                        scope.items(invites, key = { it.id }) { invite ->
                            PendingInviteItem(invite, actionsEnabled, onCancelInvite)
                        }
                    }
                }
            }
        }
    }
}
