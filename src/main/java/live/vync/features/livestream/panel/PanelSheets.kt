/*
 * Turns a LivestreamPanelState snapshot into the panel's modal UI and sends user actions either to
 * PanelSession or to LivestreamPanelCallbacks. PanelSheets consumes the one-shot notice by writing
 * null back into session.uiState after showing it. It opens the join and controls sheets only when
 * their conditions in state hold, and always composes the profile sheet. renderPanelContent turns
 * hand raises into participant rows for HandsUpContent, then maps the ids those rows report back
 * to the raises passed to the session.
 */
package live.vync.features.livestream.panel

import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.update
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.cylara.api.HandRaiseResponse
import live.vync.features.cylara.components.molecules.HandsUpContent
import live.vync.features.cylara.components.molecules.ParticipantProfileBottomSheet
import live.vync.features.cylara.components.molecules.cylaRaChromeColor
import live.vync.features.cylara.components.molecules.rememberNow
import live.vync.features.cylara.components.organisms.StageJoinSheet
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.features.cylara.video.CameraFacing
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * The panel's sheets: transient notices (shown as a Toast, then cleared from the
 * session state), the stage-join prompt, the host/co-host hand-raise sheet and the
 * participant profile sheet.
 */
@Composable
fun PanelSheets(
    session: PanelSession,
    state: LivestreamPanelState,
    room: Room,
    sendingAudioEnabled: Boolean,
    onAcceptStageJoin: (Boolean, Boolean, CameraFacing) -> Unit,
    showControlsSheet: Boolean,
    onDismissControlsSheet: () -> Unit,
    selectedParticipant: AudioParticipantInfo?,
    onDismissParticipant: () -> Unit,
    callbacks: LivestreamPanelCallbacks,
) {
    val context = LocalContext.current
    val resources = LocalResources.current
    // The effect is keyed on the notice, so it restarts on every change; after the notice is
    // cleared it restarts once more and returns at the null branch without a Toast.
    LaunchedEffect(state.notice) {
        val resId = when (state.notice) {
            is StageSeats.NoticeSeatsFull -> R.string.cylara_cameras_full
            StageJoin.NoticeUnknownHand -> R.string.livestream_panel_not_in_room
            StageJoin.NoticeAlreadyAnswered -> R.string.hand_raise_already_answered
            StageJoin.NoticeNoHand -> R.string.common_error_generic
            ModeratorControls.NoticeKickDisabled -> R.string.room_cohost_kick_disabled
            null -> return@LaunchedEffect
        }
        Toast.makeText(context, resources.getString(resId), Toast.LENGTH_SHORT).show()
        // Clearing the notice means a later notice equal to this one is still a key change and
        // shows again; left in place, a repeat would not restart the effect.
        session.uiState.update { it.copy(notice = null) }
    }
    val joinOffer = state.joinOffer
    // The join prompt shows for exactly as long as joinOffer is non-null; declining and dismissing
    // both go through session::joinDismissed.
    if (joinOffer != null) {
        StageJoinSheet(
            offerSerial = joinOffer,
            stageSeats = state.seats,
            room = room,
            onAccept = onAcceptStageJoin,
            onDecline = session::joinDismissed,
            onDismiss = session::joinDismissed,
            sendingAudioEnabled = sendingAudioEnabled,
        )
    }
    // Both conditions must hold: a panellist or viewer with showControlsSheet true gets no
    // controls sheet.
    if (showControlsSheet && (state.myRole == PanelRole.HOST || state.myRole == PanelRole.COHOST)) {
        val now = rememberNow()
        BottomSheetWrapper(
            onDismiss = onDismissControlsSheet,
            containerColor = cylaRaChromeColor(),
        ) {
            renderPanelContent(state, onDismissControlsSheet, callbacks, session, now)
        }
    }
    // The when is used as a value, so it must cover every PanelRole; for example, PANELLIST
    // appears to the profile sheet as SPEAKER.
    val viewerRole = when (state.myRole) {
        PanelRole.HOST -> CylaRaRole.HOST
        PanelRole.COHOST -> CylaRaRole.COHOST
        PanelRole.PANELLIST -> CylaRaRole.SPEAKER
        PanelRole.VIEWER -> CylaRaRole.AUDIENCE
    }
    // This sheet is always composed, and its visibility comes from the first argument, so it is
    // open exactly while a participant is selected.
    ParticipantProfileBottomSheet(
        selectedParticipant != null,
        selectedParticipant,
        null,
        false,
        false,
        false,
        viewerRole,
        false,
        onDismissParticipant,
        { selectedParticipant?.let(callbacks::onFollowToggle) },
        {
            // Each action does nothing when no participant is selected, but it still dismisses the
            // sheet.
            selectedParticipant?.let(callbacks::onSendSpeakerToAudience)
            onDismissParticipant()
        },
        {},
        {
            selectedParticipant?.let(callbacks::onHandRaiseAccept)
            onDismissParticipant()
        },
        {
            selectedParticipant?.let(callbacks::onHandRaiseReject)
            onDismissParticipant()
        },
        isFollowing = false,
        onReportOpponent = {
            selectedParticipant?.let(callbacks::onReportParticipant)
            onDismissParticipant()
        },
        onKickFromRoom = {
            selectedParticipant?.let(callbacks::onKickFromRoom)
            onDismissParticipant()
        },
        onBanFromRoom = {
            selectedParticipant?.let(callbacks::onBanFromRoom)
            onDismissParticipant()
        },
        isCohostKickEnabled = state.cohostsCanKick,
    )
}

@Composable
private fun ColumnScope.renderPanelContent(
    state: LivestreamPanelState,
    onDismiss: () -> Unit,
    callbacks: LivestreamPanelCallbacks,
    session: PanelSession,
    now: State<Long>,
) {
    val seats = state.seats
    val handRaises = state.handRaises
    // The usage line appears only when maxCameras is above zero; with 2 seats used of 4 it formats
    // those two numbers into the string.
    val maxCameras = seats.maxCameras
    if (maxCameras > 0) {
        Text(
            text = stringResource(R.string.cylara_cameras_in_use, seats.used, maxCameras),
            style = AppTypography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
        )
    }
    // Raises keyed by id, so accept/reject can resolve the raise behind a row.
    val raiseById = handRaises.associateBy { it.id }
    // The row's id and handRaiseId are both the raise id, so the id HandsUpContent hands back is
    // the key into raiseById.
    val participantsForRaise = handRaises.map { hand ->
        AudioParticipantInfo(
            id = hand.id,
            userId = hand.userId,
            name = hand.name,
            imageUrl = hand.avatarUrl,
            role = CylaRaRole.AUDIENCE,
            isMuted = false,
            isHandRaised = true,
            handRaiseId = hand.id,
        )
    }
    // Raises without raisedAt get no timestamp entry; with duplicate ids, toMap and associateBy
    // both keep the last raise.
    val handRaiseTimestamps = handRaises.mapNotNull { hand ->
        hand.raisedAt?.let { hand.id to it }
    }.toMap()
    // nowMs is read from now.value here, so the elapsed times shown follow the value rememberNow
    // supplies.
    HandsUpContent(
        handRaises = participantsForRaise,
        handRaiseTimestamps = handRaiseTimestamps,
        nowMs = now.value,
        showHandled = state.showHandled,
        onDismiss = onDismiss,
        onSelectHandRaised = { callbacks.onSelectParticipant(it) },
        onAcceptHandRaise = { id -> raiseById[id]?.let(session::acceptHandRaise) },
        onRejectHandRaise = { id -> raiseById[id]?.let(session::rejectHandRaise) },
    )
}
