/*
 * Private composables and helpers for the chat screen: the typing indicator, the scroll-to-bottom
 * button, the voice review bar, the long-press message action menu, delete dialog pieces, media
 * preview setup, voice recording control, and banner text. None of these holds state of its own;
 * each reads and writes MutableState holders that the caller owns. Voice recording shares three
 * holders (voiceSegments, voiceMeteringJob, voiceRecordingUiState): onRecordButtonPressed leads to
 * startVoiceRecording, which launches a metering job that fills voiceSegments. onSendButtonClick
 * then stops the recorder, resets the shared state through cancelVoiceRecording, and either stages
 * the clip for review or sends it as a media item.
 */
@file:JvmName("ChatScreenKt")
@file:JvmMultifileClass

package live.vync.features.messaging.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.model.ContentRules
import app.chat.model.ModerationPermissions
import app.chat.model.RoleChecks
import app.chat.model.TypingRowIdentity
import java.util.Locale
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.messaging.components.atoms.TypingIndicatorRow
import live.vync.features.messaging.components.molecules.MessageActionList
import live.vync.features.messaging.components.molecules.VoiceReviewBar
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.Message
import live.vync.features.messaging.pinned.PinnedMessagesUiState
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.viewmodel.ChatUiState
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.SuccessState
import app.voice.RecordedVoice
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.text.format.DateFormat
import android.widget.Toast
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.chat.support.CoroutineJob
import app.chat.support.CoroutineScope
import chatui.launch
import compat.Optional
import app.compose.ActivityCallback
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState
import live.vync.features.messaging.events.ConversationFailure
import live.vync.features.messaging.polls.PollError
import app.voice.VoiceRecorder
import voice.VoiceSendAction
@Composable
private fun LazyItemScope.TypingIndicatorItem(
    uiState: ChatUiState,
    showTyping: Boolean,
    currentUserId: MutableState<String>,
) {
    // The cast throws ClassCastException unless the caller invokes this only while the screen is
    // in SuccessState.
    val success = uiState as SuccessState
    val conversation = success.conversation
    // The keys limit recomputation to changes in the typing set, the participant list or the
    // current user id, so ordinary recompositions reuse the resolved identity.
    val identity = remember(success.typingUserIds, conversation?.participants, currentUserId.value) {
        val typingUserIds = success.typingUserIds
        val participants = conversation?.participants ?: emptyList()
        val selfId = currentUserId.value
        var resolved = TypingRowIdentity.EMPTY
        if (typingUserIds.isNotEmpty()) {
            // Prefer someone other than the current user; fall back to every typist.
            val others = typingUserIds.filter { it != selfId }
            // If the current user is the only typist, the loop falls back to the full set.
            // Example: typing {me, u2} with selfId me gives others [u2]; typing {me} gives an
            // empty others list, so [me] is searched.
            for (userId in others.ifEmpty { typingUserIds.toList() }) {
                // Typists are matched on actualUserId, and the first typist who is a participant
                // wins. If no typist matches, resolved stays TypingRowIdentity.EMPTY.
                val participant = participants.firstOrNull { it.actualUserId == userId }
                if (participant != null) {
                    resolved = TypingRowIdentity(
                        participant.avatarUrl,
                        participant.fullName ?: participant.username,
                        true,
                    )
                    break
                }
            }
        }
        resolved
    }
    // The row is shown only when the caller allows it and the resolved identity is visible; a
    // matched participant sets isVisible to true.
    TypingIndicatorRow(showTyping && identity.isVisible, identity.avatarUrl, identity.displayName)
}

@Composable
private fun AnimatedVisibilityScope.ScrollToBottomButton(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .shadow(4.dp, CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface)
            .clickable { coroutineScope.launch { listState.animateScrollToItem(0) } },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = stringResource(R.string.messaging_scroll_to_bottom),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

@Composable
private fun ColumnScope.VoiceReviewSection(
    voice: RecordedVoice,
    waveform: List<Float>,
    viewModel: ChatViewModel,
    reviewingVoice: MutableState<RecordedVoice?>,
    voiceSent: MutableState<Boolean>,
) {
    VoiceReviewBar(
        voice,
        waveform,
        {
            // Discarding deletes the recorded file before clearing reviewingVoice, which hides
            // this bar.
            voice.file.delete()
            reviewingVoice.value = null
        },
        {
            // Sending passes the waveform along with the clip and raises voiceSent before clearing
            // the review state. The file is not deleted on this path.
            viewModel.sendVoiceMessage(voice, waveform)
            voiceSent.value = true
            reviewingVoice.value = null
        },
        Modifier.padding(vertical = 6.dp),
    )
}

@Composable
private fun MessageActionMenu(
    message: Message,
    viewModel: ChatViewModel,
    pinnedState: State<PinnedMessagesUiState>,
    pinnedViewModel: PinnedViewModel,
    conversationType: ConversationType,
    conversation: Conversation?,
    isMine: Boolean,
    canDelete: Boolean,
    context: Context,
    onDismiss: () -> Unit,
    memberRoles: State<Map<String, String>>,
    muteTarget: MutableState<Message?>,
    forwardTarget: MutableState<Message?>,
    deleteTarget: MutableState<Message?>,
    expandUpward: Boolean,
    maxHeight: Dp,
) {
    // Translation is offered only for messages with non-blank text; a null callback means
    // MessageActionList gets no translate action.
    val translate: (() -> Unit)? = if (!message.content.isNullOrBlank()) {
        {
            viewModel.translateMessage(message)
            onDismiss()
        }
    } else {
        null
    }
    val togglePin: (() -> Unit)? = if (pinnedState.value.canPin) {
        {
            // The pinned status is read again at click time from pinnedState, so the toggle acts
            // on the current pin list rather than the value captured during composition.
            val alreadyPinned = pinnedState.value.pinnedMessages.any { it.messageId == message.id }
            if (alreadyPinned) pinnedViewModel.unpin(message.id) else pinnedViewModel.pin(message.id)
            onDismiss()
        }
    } else {
        null
    }
    val isPinned = pinnedState.value.pinnedMessages.any { it.messageId == message.id }
    val assignableRoles = ModerationPermissions.ASSIGNABLE_ROLES
    val permissions = conversation?.viewerPermissions
    val viewerRole = conversation?.viewerRole
    val senderRole = memberRoles.value[message.senderId]
    // When the conversation carries no viewerPermissions, muting is possible only in a community
    // room, and then only if ContentRules.canChangeRole allows the viewer's role.
    val canMute = if (permissions == null) {
        conversationType == ConversationType.COMMUNITY_ROOM && ContentRules.canChangeRole(viewerRole, null, isMine)
    } else {
        // With permissions, the viewer cannot mute their own message or an owner; the role is
        // compared case-insensitively, so "OWNER" is also blocked. Privileged senders can be muted
        // only by viewers who can manage moderators.
        !isMine && permissions.canMute &&
            senderRole?.lowercase(Locale.ROOT) != "owner" &&
            (permissions.canManageModerators || !RoleChecks.isPrivilegedRole(senderRole))
    }
    val mute: (() -> Unit)? = if (canMute) {
        {
            // Mute, forward and delete only record the target message and close the menu; acting
            // on that state is left to whatever observes muteTarget, forwardTarget and
            // deleteTarget.
            muteTarget.value = message
            onDismiss()
        }
    } else {
        null
    }
    MessageActionList(
        isMine,
        canDelete,
        {
            forwardTarget.value = message
            onDismiss()
        },
        {
            // getSystemService may return null, and the ?. then skips the copy. A message with
            // null content copies an empty string under the clip label "message".
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            clipboard?.setPrimaryClip(ClipData.newPlainText("message", message.content ?: ""))
            onDismiss()
        },
        {
            // Each callback ends with onDismiss so the menu closes after its action has been
            // recorded.
            viewModel.startReply(message)
            onDismiss()
        },
        {
            deleteTarget.value = message
            onDismiss()
        },
        onTogglePin = togglePin,
        onTranslate = translate,
        isPinned = isPinned,
        expandUpward = expandUpward,
        maxHeight = maxHeight,
        onMute = mute,
    )
}

@Composable
private fun DeleteMessageConfirmButton(
    deleteForEveryone: Boolean,
    viewModel: ChatViewModel,
    message: Message,
    pendingDelete: MutableState<Message?>,
) {
    // The flag passed to deleteMessage follows the button shown. Both buttons clear pendingDelete,
    // which dismisses the confirmation.
    if (deleteForEveryone) {
        TextButton(onClick = {
            viewModel.deleteMessage(message, true)
            pendingDelete.value = null
        }) {
            Text(stringResource(R.string.messaging_delete_for_everyone))
        }
    } else {
        TextButton(onClick = {
            viewModel.deleteMessage(message, false)
            pendingDelete.value = null
        }) {
            Text(stringResource(R.string.messaging_delete_for_me))
        }
    }
}

@Composable
private fun DeleteMessageDialogText(
    message: Message,
    canDelete: Boolean,
    currentUserId: MutableState<String?>,
) {
    Text(
        if (message.senderId != currentUserId.value && canDelete) {
            stringResource(R.string.messaging_delete_others_message_body)
        } else {
            stringResource(R.string.messaging_delete_message_body)
        },
    )
}

// Carries the typed text over as the caption unless a message is being edited.
private fun <T> openMediaPreview(
    editingMessage: State<Message?>,
    inputText: MutableState<String>,
    previewCaption: MutableState<String>,
    previewHasCaption: MutableState<Boolean>,
    previewPage: MutableState<Int>,
    previewItems: MutableState<List<T>>,
    items: List<T>,
) {
    // Typed text is trimmed before becoming the caption. For example, "  hi " gives "hi" and
    // previewHasCaption true, while whitespace-only input gives an empty caption and false.
    val caption = if (editingMessage.value == null) inputText.value.trim() else ""
    previewCaption.value = caption
    previewHasCaption.value = caption.isNotEmpty()
    // The pager is reset to the first page before the new items are published, so a preview never
    // opens on an index left over from an earlier, longer list.
    previewPage.value = 0
    previewItems.value = items
}

private fun cancelVoiceRecording(
    voiceSegments: androidx.compose.runtime.snapshots.SnapshotStateList<Long>,
    voiceMeteringJob: MutableState<CoroutineJob?>,
    voiceRecordingUiState: MutableState<VoiceRecordingUiState>,
) {
    // This can run when no recording is active: the ?. skips a null job, and the other steps just
    // reset the holders to their defaults.
    voiceMeteringJob.value?.cancel()
    voiceMeteringJob.value = null
    voiceSegments.clear()
    voiceRecordingUiState.value = VoiceRecordingUiState()
}

private fun startVoiceRecording(
    context: Context,
    voiceRecorder: VoiceRecorder,
    voiceSegments: androidx.compose.runtime.snapshots.SnapshotStateList<Long>,
    hapticFeedback: HapticFeedback,
    voiceMeteringJob: MutableState<CoroutineJob?>,
    voiceRecordingUiState: MutableState<VoiceRecordingUiState>,
    scope: CoroutineScope,
) {
    // The permission is checked again here, so any caller, not only onRecordButtonPressed, gets
    // the toast and a reset when access is missing.
    if (Optional.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO,
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        Toast.makeText(context, context.getString(R.string.messaging_mic_permission_required), Toast.LENGTH_SHORT).show()
        cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
        return
    }
    // The recorder reports failure by returning false; the screen then shows a toast and resets,
    // so it does not show a recording that never started.
    if (!voiceRecorder.start()) {
        Toast.makeText(context, context.getString(R.string.messaging_recording_failed), Toast.LENGTH_SHORT).show()
        cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
        return
    }
    // Old levels are cleared, and recording is set true before the metering job starts, so the
    // collector's recording check passes from its first level.
    voiceSegments.clear()
    voiceRecordingUiState.value = VoiceRecordingUiState(recording = true, locked = false)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    // A previous metering job is cancelled before it is replaced, so two collectors never append
    // to voiceSegments at once.
    voiceMeteringJob.value?.cancel()
    voiceMeteringJob.value = scope.launch {
        // The recording flag is read on every level, so levels stop being added as soon as the UI
        // state no longer reports recording.
        voiceRecorder.meterLevels { level ->
            if (voiceRecordingUiState.value.recording) voiceSegments.add(level)
        }
    }
}

private fun onRecordButtonPressed(
    requestPermission: ActivityCallback,
    voiceRecordingUiState: MutableState<VoiceRecordingUiState>,
    context: Context,
    voiceRecorder: VoiceRecorder,
    voiceSegments: androidx.compose.runtime.snapshots.SnapshotStateList<Long>,
    hapticFeedback: HapticFeedback,
    voiceMeteringJob: MutableState<CoroutineJob?>,
    scope: CoroutineScope,
    showSendDialog: MutableState<Boolean>,
) {
    // Presses during an active recording are ignored.
    if (voiceRecordingUiState.value.recording) return
    if (Optional.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        startVoiceRecording(
            context,
            voiceRecorder,
            voiceSegments,
            hapticFeedback,
            voiceMeteringJob,
            voiceRecordingUiState,
            scope,
        )
    } else {
        // showSendDialog is raised before the system permission request is launched; no recording
        // starts on this path.
        showSendDialog.value = true
        requestPermission.launch(Manifest.permission.RECORD_AUDIO)
    }
}

private fun onSendButtonClick(
    voiceRecordingUiState: MutableState<VoiceRecordingUiState>,
    voiceSegments: androidx.compose.runtime.snapshots.SnapshotStateList<Long>,
    voiceRecorder: VoiceRecorder,
    context: Context,
    hapticFeedback: HapticFeedback,
    model: ChatViewModel,
    voiceMeteringJob: MutableState<CoroutineJob?>,
    replyToMessage: MutableState<Message?>,
    pendingSendAction: MutableState<Pair<RecordedVoice, List<Long>>?>,
    reviewLockedRecording: Boolean,
    sendImmediately: Boolean,
) {
    val locked = voiceRecordingUiState.value.locked
    // sendImmediately takes priority over review. Example: locked and reviewLockedRecording with
    // sendImmediately false gives REVIEW; the same case with sendImmediately true gives SEND, as
    // does any unlocked recording.
    val action = when {
        sendImmediately -> VoiceSendAction.SEND
        locked && reviewLockedRecording -> VoiceSendAction.REVIEW
        else -> VoiceSendAction.SEND
    }
    when (action) {
        VoiceSendAction.REVIEW -> {
            // Both branches do nothing unless a recording is in progress.
            if (!voiceRecordingUiState.value.recording) return
            // The segments are copied before cancelVoiceRecording clears the list; without this
            // order the waveform would be empty.
            val segs = voiceSegments.toList()
            val recording = voiceRecorder.stop(true)
            cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
            // Clips shorter than 350 ms are discarded, so a 300 ms clip is deleted and a too-short
            // toast is shown. runCatching ignores any failure of the delete.
            if (recording == null || recording.durationMillis < 350L) {
                runCatching { recording?.file?.delete() }
                Toast.makeText(context, context.getString(R.string.messaging_recording_too_short), Toast.LENGTH_SHORT).show()
                return
            }
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // Review only stages the clip and its waveform in pendingSendAction; nothing is sent
            // until that state is acted on.
            pendingSendAction.value = recording to segs
        }

        VoiceSendAction.SEND -> {
            if (!voiceRecordingUiState.value.recording) return
            val segs = voiceSegments.toList()
            val recording = voiceRecorder.stop(true)
            cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
            if (recording == null || recording.durationMillis < 350L) {
                runCatching { recording?.file?.delete() }
                Toast.makeText(context, context.getString(R.string.messaging_recording_too_short), Toast.LENGTH_SHORT).show()
                return
            }
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            val file = recording.file
            // dateAdded is stored in whole seconds, while duration stays in milliseconds from the
            // recorder. The MIME type is fixed as audio/mp4.
            val mediaFile = MediaFile(
                type = MediaType2.FILE,
                uri = Uri.fromFile(file),
                name = file.name,
                size = file.length(),
                dateAdded = System.currentTimeMillis() / 1000,
                duration = recording.durationMillis,
                mimeType = "audio/mp4",
            )
            // The reply target is read before it is cleared, so the voice message replies to the
            // message selected when send was pressed.
            model.sendMediaItem(
                item = mediaFile,
                replyTo = replyToMessage.value?.id,
                waveformSegments = segs,
            )
            replyToMessage.value = null
        }
    }
}

@Composable
private fun pollBannerFailureText(reason: PollError?): String? =
    when (reason) {
        // Server and unknown errors share one message. A null reason yields null, so the caller
        // gets no text.
        PollError.PollConflict -> stringResource(R.string.polls_error_stale)
        PollError.PollForbidden -> stringResource(R.string.polls_error_forbidden)
        PollError.PollServer, PollError.PollUnknown -> stringResource(R.string.polls_error_unknown)
        null -> null
    }

@Composable
private fun eventBannerFailureText(reason: ConversationFailure?): String? =
    when (reason) {
        // Event failures map the same way as poll failures: stale, forbidden, and a shared message
        // for server and unknown errors. Null maps to null.
        ConversationFailure.EventConflict -> stringResource(R.string.events_error_stale)
        ConversationFailure.EventForbidden -> stringResource(R.string.events_error_forbidden)
        ConversationFailure.EventServer, ConversationFailure.EventUnknown -> stringResource(R.string.events_error_unknown)
        null -> null
    }

private fun mutedUntilText(context: Context, instant: Instant): String {
    // An instant already in the past gives the plain muted text with no time; an instant equal to
    // now is not before now and still gets a label.
    if (instant.isBefore(Instant.now())) {
        return context.getString(R.string.chat_rules_banner_muted)
    }
    val date = Date(instant.toEpochMilli())
    // The time follows the device's locale and 12/24-hour setting through
    // DateFormat.getTimeFormat.
    val time = DateFormat.getTimeFormat(context).format(date)
    val zone = ZoneId.systemDefault()
    // The date is added only when the end falls on another calendar day in the system zone. For
    // example, a mute ending at 15:00 today shows just the time, while one ending tomorrow shows
    // the medium date followed by the time.
    val label = if (instant.atZone(zone).toLocalDate() != LocalDate.now(zone)) {
        "${DateFormat.getMediumDateFormat(context).format(date)} $time"
    } else {
        time
    }
    return context.getString(R.string.chat_rules_banner_muted_until, label)
}
