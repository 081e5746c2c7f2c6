/*
 * Draws the livestream screen's sheets and dialogs: the battle sheets, the chat report sheet, the
 * leave confirmation, the panel moderation sheets and the host and audience settings sheets.
 * Nearly all of their visibility lives in MutableState values the caller owns. Each composable
 * shows content only while its state is set, and closes itself by writing that state back. Actions
 * that move from one sheet to another always clear the current flag before raising the next, so
 * the two sheets are never open together. Network work runs through callbacks or a caller-supplied
 * scope, never inside composition.
 */
package live.vync.features.livestream.components.organisms

// The sheets of another version of the livestream screen, moved here whole from LivestreamScreenSheets.kt;
// left out of the build on purpose (README): they call composables and repository members in forms that
// the built classes don't have, and only that version's compiled lambdas call them.

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.core.content.edit
import io.livekit.android.room.Room
import kotlin.Triple
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.core.theme.AppTypography
import live.vync.core.utils.ShareHelper
import live.vync.features.cylara.components.molecules.RemovedPeopleSheet
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.repository.CylaRaRepository
import live.features.cylara.video.CameraFacing
import live.vync.features.auth.models.User
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.UserKey
import live.vync.features.home.components.organisms.toSubjectFromUser
import live.social.features.livestream.api.LivekitInfoResponse
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleRequestUi
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.data.BattleActionResponse
import live.vync.features.livestream.battle.data.BattleRepository
import live.vync.features.livestream.battle.ui.BattleChallengeSheet
import live.vync.features.livestream.battle.ui.BattleHostSheet
import live.vync.features.livestream.battle.ui.BattleHostsListState
import live.vync.features.livestream.battle.ui.BattleHostsSheet
import live.vync.features.livestream.battle.ui.BattleInviteSheet
import live.vync.features.livestream.battle.ui.BattlePendingSheet
import live.vync.features.livestream.battle.ui.BattleResultData
import live.vync.features.livestream.battle.ui.BattleResultSheet
import live.vync.features.livestream.battle.ui.BattleStageUser
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.components.molecules.HostFollowState
import live.vync.features.livestream.components.molecules.LivestreamAudienceSettingsBottomSheet
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheet
import live.vync.features.livestream.components.molecules.ParticipantsBottomSheet
import live.vync.features.livestream.components.molecules.RoomInfoDialog
import live.vync.features.livestream.components.molecules.ScreenShareInfoSheet
import live.vync.features.livestream.gift.combo.GiftComboController
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.panel.LivestreamPanelState
import live.vync.features.livestream.panel.PanelActions
import live.vync.features.livestream.panel.PanelSession
import live.vync.features.livestream.panel.PanelSheets
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.LiveRoomShare

/**
 * Shows at most one battle sheet, chosen by sheet.value, and draws nothing for NONE. Every plain
 * dismiss sets the state back to NONE. Each repository call goes through runBattleAction, so this
 * composable neither launches coroutines nor watches isLoading itself. The countdowns and result
 * summary arrive as functions, so the child sheets read fresh values whenever they call them.
 */
@Composable
internal fun LivestreamBattleSheets(
    sheet: MutableState<BattleSheetType>,
    opponentName: String,
    isLoading: Boolean,
    canChallenge: Boolean,
    onStartChallenge: () -> Unit,
    pendingSecondsLeft: () -> Int,
    resultSecondsLeft: () -> Int,
    battle: State<BattleUi>,
    runBattleAction: (onSuccess: () -> Unit, action: suspend () -> BattleActionResponse) -> Unit,
    repository: BattleRepository,
    roomId: String,
    requests: List<BattleRequestUi>,
    suggestedHosts: List<BattleStageUser>,
    liveHosts: List<BattleStageUser>,
    selectedDuration: MutableIntState,
    canBrowseHosts: Boolean,
    hostsState: BattleHostsListState,
    resultSummary: () -> BattleResultData,
    canRematch: Boolean,
) {
    // Runs a battle action and closes the sheet once it has completed.
    fun runAndClose(action: suspend () -> BattleActionResponse) {
        // The close step is passed as the success callback. The sheet therefore shuts only if
        // runBattleAction calls it, and a call that never reaches that point leaves the sheet
        // open.
        runBattleAction({ sheet.value = BattleSheetType.NONE }, action)
    }

    // Reading sheet.value here subscribes this composable to it, so writing NONE or HOSTS from any
    // callback swaps the sheet on the next recomposition.
    when (sheet.value) {
        BattleSheetType.NONE -> Unit

        BattleSheetType.CHALLENGE -> {
            BattleChallengeSheet(
                opponentName,
                isLoading,
                canChallenge,
                { onStartChallenge() },
                { sheet.value = BattleSheetType.NONE },
            )
        }

        // battle.value.myRequest is read inside the suspend action, when the cancel actually runs,
        // not when the sheet was composed.
        BattleSheetType.PENDING -> {
            BattlePendingSheet(
                pendingSecondsLeft,
                isLoading,
                { runAndClose { repository.cancelChallenge(roomId, battle.value.myRequest) } },
                { sheet.value = BattleSheetType.NONE },
            )
        }

        BattleSheetType.INVITE -> {
            // With no request or no sender, the invite shows an empty name instead of failing.
            // Accept and decline both read myRequest only at the moment they run.
            BattleInviteSheet(
                battle.value.myRequest?.fromUser?.username ?: "",
                isLoading,
                { runAndClose { repository.acceptChallenge(roomId, battle.value.myRequest) } },
                { runAndClose { repository.declineChallenge(roomId, battle.value.myRequest) } },
                { sheet.value = BattleSheetType.NONE },
            )
        }

        BattleSheetType.HOST -> {
            // The phase is read once per composition. The flag passed on is true only in COUNTDOWN
            // or LIVE; for example, it is false in any other phase even while a random search is
            // running.
            val phase = battle.value.phase
            BattleHostSheet(
                requests,
                suggestedHosts,
                liveHosts,
                selectedDuration.intValue,
                phase == BattlePhase.COUNTDOWN || phase == BattlePhase.LIVE,
                battle.value.isSearching,
                isLoading,
                if (canBrowseHosts) {
                    {
                        // Refreshing before the switch lets the hosts sheet open with a reload
                        // already started. The callback is null when browsing is not allowed, and
                        // the host sheet receives that null.
                        hostsState.refresh()
                        sheet.value = BattleSheetType.HOSTS
                    }
                } else null,
                { selectedDuration.intValue = it },
                { host -> runAndClose { repository.challengeHost(roomId, host, selectedDuration.intValue) } },
                { request -> runAndClose { repository.acceptRequest(roomId, request) } },
                { host -> runAndClose { repository.inviteHost(roomId, host, selectedDuration.intValue) } },
                { runAndClose { repository.startRandomMatch(roomId) } },
                { runAndClose { repository.cancelRandomMatch(roomId) } },
                { sheet.value = BattleSheetType.NONE },
            )
        }

        BattleSheetType.HOSTS -> {
            // selectedDuration is read inside each action, so a challenge sent right after picking
            // 5 uses 5, even if this lambda was built while the value was still the old one.
            BattleHostsSheet(
                hostsState,
                selectedDuration.intValue,
                isLoading,
                { selectedDuration.intValue = it },
                { host -> runAndClose { repository.challengeHost(roomId, host, selectedDuration.intValue) } },
                { sheet.value = BattleSheetType.NONE },
            )
        }

        BattleSheetType.RESULT -> {
            // Both rematch and end close the result sheet only on success. resultSecondsLeft is
            // passed through as a function, like the pending countdown.
            BattleResultSheet(
                battle.value,
                resultSummary,
                canRematch,
                isLoading,
                resultSecondsLeft,
                { runAndClose { repository.requestRematch(roomId) } },
                { runAndClose { repository.endBattle(roomId) } },
                { sheet.value = BattleSheetType.NONE },
            )
        }
    }

}


/**
 * Opens the report sheet while chatReportUser holds a user. Clearing that state is the only way
 * the sheet closes here.
 */
@Composable
internal fun LivestreamChatReportSheet(
    chatReportUser: MutableState<User?>,
    viewModel: LivestreamViewModel
) {
    val user = chatReportUser.value
    if (user != null) {
        // targetId is captured as a non-null local after the check, so onSubmit and UserKey always
        // use the same id even if the user object changes later.
        val targetId = user.id
        if (targetId == null) {
            // Users without an id cannot be reported, so the selection is cleared.
            LaunchedEffect(user) {
                chatReportUser.value = null
            }
        } else {
            // Submitting only forwards the report to the view model and does not clear
            // chatReportUser; the selection is dropped through onDismiss.
            ReportBottomSheet(
                target = UserKey(targetId),
                onDismiss = { chatReportUser.value = null },
                onSubmit = { reason, details, evidence ->
                    viewModel.submitLivestreamReport(targetId, reason, details, evidence)
                },
                subject = toSubjectFromUser(user)
            )
        }
    }
}

@Composable
internal fun LivestreamLeaveConfirmationDialog(
    showLeaveDialog: MutableState<Boolean>,
    isHostUi: State<Boolean>,
    isLoading: State<Boolean>,
    isEndingStream: MutableState<Boolean>,
    giftCombo: GiftComboController?,
    viewModel: LivestreamViewModel
) {
    if (showLeaveDialog.value) {
        // The remember keys on the click lambda make it rebuild only when one of the passed state
        // holders or objects changes, not on every recomposition.
        AlertDialog(
            onDismissRequest = { showLeaveDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = remember(showLeaveDialog, isHostUi, isLoading, isEndingStream, giftCombo, viewModel) {
                        {
                            // The dialog is hidden first, so it is already gone while any stream
                            // ending is in progress.
                            showLeaveDialog.value = false
                            // Only a host whose loading flag is false ends the stream before
                            // leaving. A host who is still loading, or any viewer, takes the else
                            // branch and exits at once without calling endLivestream.
                            if (isHostUi.value && !isLoading.value) {
                                // isEndingStream stays true until endLivestream invokes its
                                // callback. The combo flush and exit then run inside that
                                // callback, so they come after the end request.
                                isEndingStream.value = true
                                viewModel.endLivestream {
                                    giftCombo?.flush()
                                    viewModel.exitClosure()
                                    isEndingStream.value = false
                                }
                            } else {
                                // Flushes any gift combo before exitClosure, in the same order as
                                // the host path, so both exits handle the combo alike.
                                giftCombo?.flush()
                                viewModel.exitClosure()
                            }
                        }
                    }
                ) {
                    Text("LEAVE")
                }
            },
            dismissButton = {
                TextButton(onClick = remember(showLeaveDialog) { { showLeaveDialog.value = false } }) {
                    Text("CANCEL")
                }
            },
            title = { Text("Leave livestream?") },
            text = { Text("Are you sure you want to leave this livestream?") }
        )
    }
}

/**
 * Connects the panel sheets to the caller's state and repository. Closing either sheet clears its
 * own MutableState. Moderation actions are built here so each runs in the given scope against this
 * sessionId.
 */
@Composable
internal fun LivestreamPanelSheets(
    panelSession: PanelSession?,
    panelState: LivestreamPanelState,
    room: Room,
    canOpenCamera: Boolean,
    onOpenCamera: (facingChanged: Boolean, targetBinding: Boolean, facing: CameraFacing) -> Unit,
    showPanelSettings: MutableState<Boolean>,
    selectedPanelParticipant: MutableState<AudioParticipantInfo?>,
    sessionId: String,
    scope: CoroutineScope,
    context: Context,
    repository: CylaRaRepository,
    pendingPanelCommand: MutableState<String?>,
    saveLayout: (String) -> Unit
) {
    // Runs a moderation call for this session and reports failures to the user.
    val runPanelAction: (suspend (String) -> Unit) -> Unit = { action ->
        scope.launch {
            // Each action receives sessionId at run time. Failures are caught per launch, so one
            // failed call neither crashes the scope nor stops later actions.
            runCatching { action(sessionId) }
                .onFailure {
                    // Cancellation is rethrown so that leaving the scope cancels normally instead
                    // of showing a toast.
                    if (it is CancellationException) throw it
                    // A throwable with no message produces a toast with empty text.
                    Toast.makeText(context, it.message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
        }
    }

    // PanelActions takes positional arguments: restrict, navigate, unrestrict, kick, command and
    // layout. Navigate does nothing when panelSession is null. A command is only stored in
    // pendingPanelCommand for the caller to handle, and layouts go straight to saveLayout.
    PanelSheets(
        panelSession,
        panelState,
        room,
        canOpenCamera,
        onOpenCamera,
        showPanelSettings.value,
        { showPanelSettings.value = false },
        selectedPanelParticipant.value,
        { selectedPanelParticipant.value = null },
        PanelActions(
            { id -> runPanelAction { sid -> repository.restrictParticipant(sid, id) } },
            { target -> panelSession?.navigate(target) },
            { id -> runPanelAction { sid -> repository.unrestrictParticipant(sid, id) } },
            { id -> runPanelAction { sid -> repository.kickParticipant(sid, id) } },
            { command -> pendingPanelCommand.value = command },
            { layout -> saveLayout(layout) },
        ),
    )

}

/**
 * Shows the host settings sheet or the audience settings sheet, depending on isHost. Both read
 * visibility from showSettingsSheet, and every action that leads elsewhere closes it first.
 */
@Composable
internal fun LivestreamSettingsSheets(
    isHost: Boolean,
    camera: LivestreamHostCamera?,
    showSettingsSheet: MutableState<Boolean>,
    mediaState: LivestreamMediaState,
    selectedSettingsTab: Int,
    isHostUi: Boolean,
    viewModel: LivestreamViewModel,
    roomName: String?,
    showScreenShareSheet: MutableState<Boolean>,
    showRoomInfo: MutableState<Boolean>,
    onSwitchToPIP: () -> Unit,
    showLeaveDialog: MutableState<Boolean>,
    showReportStreamSheet: MutableState<Boolean>,
    audienceSheetUser: State<User?>,
    showAudienceProfileFromSettings: MutableState<User?>,
    onNavigateToProfile: (String) -> Unit,
    hostUserId: String,
    panelSession: PanelSession? = null,
) {
    if (isHost) {
        // A host must come with a camera. A null camera throws IllegalStateException here before
        // anything is drawn.
        checkNotNull(camera)
        val beautySettings by camera.beautySettings.collectAsState()
        val beautySupported by camera.isBeautySupported.collectAsState()
        val beautyReady by camera.isBeautyReady.collectAsState()
        // Stays null when there is no panel session. Because panelSession is a key, a new session
        // restarts collection, and the value then follows cohostsCanKick from each state emission.
        val cohostsCanKick by produceState<Boolean?>(null, panelSession) {
            val flow = panelSession?.stateFlow ?: return@produceState
            flow.collect { value = it.cohostsCanKick }
        }
        // Visibility of the removed-people sheet is local to this composable and survives
        // recomposition. It is set only from the settings sheet's last callback.
        val showRemovedPeople = remember { mutableStateOf(false) }
        RemovedPeopleSheet(
            visible = showRemovedPeople.value,
            onRestoreAll = { viewModel.unkickAllParticipants(roomName) },
            onRestore = { id -> viewModel.unkickParticipant(roomName, id) },
            onDismiss = { showRemovedPeople.value = false },
        )
        // Arguments are positional and must keep the sheet's parameter order. Beauty is offered
        // only when it is both supported and ready; for example, supported but not ready passes
        // false.
        LivestreamSettingsBottomSheet(
            showSettingsSheet.value,
            isHost,
            mediaState.isCameraEnabled,
            mediaState.isMicrophoneEnabled,
            mediaState.cameraPosition,
            mediaState.isMirrored,
            selectedSettingsTab,
            isHostUi,
            mediaState.isScreenShareEnabled,
            beautySupported && beautyReady,
            beautySettings.enabled,
            beautySettings.intensity,
            { showSettingsSheet.value = false },
            { viewModel.toggleCamera() },
            { viewModel.toggleMicrophone() },
            { viewModel.switchCamera() },
            { viewModel.toggleMirror() },
            {
                // Settings close before prepareScreenShare runs, and the screen-share sheet is
                // raised after it, so the two sheets are never shown together.
                showSettingsSheet.value = false
                viewModel.prepareScreenShare(roomName)
                showScreenShareSheet.value = true
            },
            {
                showSettingsSheet.value = false
                // Room info opens only after the settings sheet is hidden, the same swap used by
                // the other actions.
                showRoomInfo.value = true
            },
            {
                showSettingsSheet.value = false
                onSwitchToPIP()
            },
            {
                // Leaving goes through the confirmation dialog rather than exiting directly.
                showSettingsSheet.value = false
                showLeaveDialog.value = true
            },
            { camera.setBeautyEnabled(!beautySettings.enabled) },
            { camera.setBeautyIntensity(it) },
            { camera.setSmoothing(it) },
            cohostsCanKick,
            { enabled -> panelSession?.setCohostsCanKick(enabled) },
            {
                // Switches from settings to the removed-people sheet. Restoring one person or all
                // people uses roomName, which may be null.
                showSettingsSheet.value = false
                showRemovedPeople.value = true
            },
        )

    } else {
        // The audience branch never touches the camera, so camera may be null for viewers.
        LivestreamAudienceSettingsBottomSheet(
            showSettingsSheet.value,
            { showSettingsSheet.value = false },
            {
                showSettingsSheet.value = false
                // If a user is set for the audience sheet, that profile opens inside the stream;
                // otherwise the app navigates to the host's profile by hostUserId.
                val user = audienceSheetUser.value
                if (user != null) {
                    showAudienceProfileFromSettings.value = user
                } else {
                    onNavigateToProfile(hostUserId)
                }
            },
            {
                // Reporting the stream swaps the settings sheet for the report sheet, using the
                // same close-then-open order.
                showSettingsSheet.value = false
                showReportStreamSheet.value = true
            },
            onLeaveStream = {
                showSettingsSheet.value = false
                showLeaveDialog.value = true
            },
        )
    }

}
