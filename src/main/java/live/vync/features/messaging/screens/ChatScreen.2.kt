package live.vync.features.messaging.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.text.format.DateFormat
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import app.chat.support.CoroutineJob
import app.chat.support.CoroutineScope
import chatui.launch
import compat.Optional
import app.compose.ActivityCallback
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState
import live.vync.features.messaging.events.ConversationFailure
import live.social.features.messaging.models.Message
import live.vync.features.messaging.polls.PollError
import live.vync.features.messaging.viewmodel.ChatViewModel
import app.voice.RecordedVoice
import app.voice.VoiceRecorder
import voice.VoiceSendAction

@Composable
private fun DeleteMessageConfirmButton(
    canDelete: Boolean,
    model: ChatViewModel,
    message: Message,
    deleteTarget: MutableState<Message?>,
) {
    if (canDelete) {
        TextButton(onClick = {
            model.deleteMessage(message)
            deleteTarget.value = null
        }) {
            Text(stringResource(R.string.messaging_delete))
        }
    } else {
        // Without permission to delete, this button only closes the dialog.
        TextButton(onClick = { deleteTarget.value = null }) {
            Text(stringResource(android.R.string.ok))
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
    // Trimmed, so a caption of only whitespace counts as no caption.
    val caption = if (editingMessage.value == null) inputText.value.trim() else ""
    previewCaption.value = caption
    previewHasCaption.value = caption.isNotEmpty()
    // Each new set of items opens on its first page.
    previewPage.value = 0
    previewItems.value = items
}

private fun cancelVoiceRecording(
    voiceSegments: androidx.compose.runtime.snapshots.SnapshotStateList<Long>,
    voiceMeteringJob: MutableState<CoroutineJob?>,
    voiceRecordingUiState: MutableState<VoiceRecordingUiState>,
) {
    // Cancels the job before dropping its reference, so no collector keeps writing into the
    // cleared list.
    voiceMeteringJob.value?.cancel()
    voiceMeteringJob.value = null
    voiceSegments.clear()
    // Resets to the default state, which ends both recording and locked.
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
    // Permission is checked again here because the grant may have changed since the button was
    // pressed.
    if (Optional.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO,
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        Toast.makeText(context, context.getString(R.string.messaging_mic_permission_required), Toast.LENGTH_SHORT).show()
        cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
        return
    }
    if (!voiceRecorder.start()) {
        Toast.makeText(context, context.getString(R.string.messaging_recording_failed), Toast.LENGTH_SHORT).show()
        cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
        return
    }
    // Levels are cleared only after the recorder has started. A failed start goes through
    // cancelVoiceRecording instead.
    voiceSegments.clear()
    voiceRecordingUiState.value = VoiceRecordingUiState(recording = true, locked = false)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    // Any earlier metering job is cancelled first, so only one collector appends levels.
    voiceMeteringJob.value?.cancel()
    voiceMeteringJob.value = scope.launch {
        // Levels arriving after the recording flag is dropped are ignored.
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
    // Ignores presses while a recording is already running.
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
        // Set before the permission request is launched.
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
    // sendImmediately always wins. Review happens only when the recording is locked and reviewing
    // locked recordings is enabled; every other case sends.
    val action = when {
        sendImmediately -> VoiceSendAction.SEND
        locked && reviewLockedRecording -> VoiceSendAction.REVIEW
        else -> VoiceSendAction.SEND
    }
    when (action) {
        VoiceSendAction.REVIEW -> {
            // Returns when nothing is recording, so a second tap after the stop does nothing.
            if (!voiceRecordingUiState.value.recording) return
            // Copies the waveform levels before cancelVoiceRecording clears the live list.
            val segs = voiceSegments.toList()
            val recording = voiceRecorder.stop(true)
            cancelVoiceRecording(voiceSegments, voiceMeteringJob, voiceRecordingUiState)
            // Recordings shorter than 350 ms, or a stop that returns nothing, are discarded.
            // runCatching keeps a failed delete of the leftover file from throwing out of the
            // click handler.
            if (recording == null || recording.durationMillis < 350L) {
                runCatching { recording?.file?.delete() }
                Toast.makeText(context, context.getString(R.string.messaging_recording_too_short), Toast.LENGTH_SHORT).show()
                return
            }
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // Holds the recording and its levels for review instead of sending them.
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
            val mediaFile = MediaFile(
                type = MediaType2.FILE,
                uri = Uri.fromFile(file),
                name = file.name,
                size = file.length(),
                dateAdded = System.currentTimeMillis() / 1000,
                duration = recording.durationMillis,
                mimeType = "audio/mp4",
            )
            model.sendMediaItem(
                item = mediaFile,
                replyTo = replyToMessage.value?.id,
                waveformSegments = segs,
            )
            // Cleared after sending so the next message is not sent as a reply.
            replyToMessage.value = null
        }
    }
}

@Composable
private fun pollBannerFailureText(reason: PollError?): String? =
    when (reason) {
        PollError.PollConflict -> stringResource(R.string.polls_error_stale)
        PollError.PollForbidden -> stringResource(R.string.polls_error_forbidden)
        // Server and unknown failures share one message.
        PollError.PollServer, PollError.PollUnknown -> stringResource(R.string.polls_error_unknown)
        // Null means there is no failure, so no banner text.
        null -> null
    }

@Composable
private fun eventBannerFailureText(reason: ConversationFailure?): String? =
    when (reason) {
        ConversationFailure.EventConflict -> stringResource(R.string.events_error_stale)
        ConversationFailure.EventForbidden -> stringResource(R.string.events_error_forbidden)
        ConversationFailure.EventServer, ConversationFailure.EventUnknown -> stringResource(R.string.events_error_unknown)
        // Null means there is no failure, so no banner text.
        null -> null
    }

private fun mutedUntilText(context: Context, instant: Instant): String {
    // A mute end time in the past gets the plain muted text, with no time shown.
    if (instant.isBefore(Instant.now())) {
        return context.getString(R.string.chat_rules_banner_muted)
    }
    val date = Date(instant.toEpochMilli())
    val time = DateFormat.getTimeFormat(context).format(date)
    val zone = ZoneId.systemDefault()
    // The date is added only when the end falls on another day in the device's zone. Ending today
    // shows only the time, such as "14:30"; a later day shows the medium date followed by the
    // time.
    val label = if (instant.atZone(zone).toLocalDate() != LocalDate.now(zone)) {
        "${DateFormat.getMediumDateFormat(context).format(date)} $time"
    } else {
        time
    }
    return context.getString(R.string.chat_rules_banner_muted_until, label)
}
