/*
 * Packs up to five captured values and an integer kind into one no-argument callable, so one class
 * serves many click handlers. A secondary constructor decides which slot each argument lands in.
 * invoke then casts the slots back to the types its kind expects, so slot order at construction
 * must match the branch's reads. Most branches update Compose state, call the passed callbacks and
 * return Unit, while kind 2 returns a Boolean. Every kind outside 0–9 falls through to the
 * voice-message branch.
 */
package live.vync.features.cylara.components.molecules

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.update
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.utils.ShareHelper
import live.social.features.cylara.CylaRaAction
import live.social.features.cylara.CylaRaUiState
import live.features.cylara.video.LocalVideoTrackHolder
import live.features.cylara.video.StageJoinForm
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.ConfirmedInput
import live.vync.features.auth.Email
import live.vync.features.auth.FailedInput
import live.vync.features.auth.InputOutcome
import live.vync.features.editor.VideoEditorState
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.animation.AnimationPresetState
import live.vync.features.editor.cinema.animation.AnimationSourceMode
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.baseAnimationOf
import live.vync.features.editor.cinema.animation.syncPresetSelection
import live.vync.features.editor.cinema.panels.ExportAction
import live.vync.features.editor.models.ExportResolution
import live.vync.features.livestream.panel.LivestreamPanelTab
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.ChatViewModel
import app.voice.RecordedVoice
import snapshot.captureSnapshot
import validation.NameValidator

/**
 * Click handler shared by several screens; [kind] selects which action [invoke] runs.
 */
class ActionLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?
) : () -> Any? {

    /**
     * Stores action in the third slot and text in the fourth, which are the slots kind 4 reads as
     * its onShared callback and its fallback string.
     */
    constructor(first: Any?, second: Any?, text: String?, action: Function0<*>?, fifth: Any?, kind: Int) :
        this(kind, first, second, action, text, fifth)

    /**
     * Keeps argument order unchanged; the State parameter types only constrain callers, since
     * every slot is stored as Any?.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: State<*>?, fifth: State<*>?, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Always builds kind 8. onSecondTab goes to the second slot, onFirstTab to the third, the
     * panel flag to the fourth and onThirdTab to the fifth, matching the reads in that branch.
     */
    constructor(
        tab: LivestreamPanelTab,
        onFirstTab: Function0<*>,
        onSecondTab: Function0<*>,
        onThirdTab: Function0<*>,
        panelVisible: MutableState<*>
    ) : this(8, tab, onSecondTab, onFirstTab, panelVisible, onThirdTab)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Leave-room click. A pending action opens its own dialog and takes priority over the
            // end-room prompt, which shows only when leaving ends the room; otherwise onLeave runs
            // directly.
            0 -> {
                val pendingAction = first as CylaRaAction?
                val roomState = second as CylaRaUiState
                val onLeave = third as Function0<*>
                val pendingDialogVisible = fourth as MutableState<Boolean>
                val endRoomDialogVisible = fifth as MutableState<Boolean>
                if (pendingAction != null) {
                    pendingDialogVisible.value = true
                } else if (roomState.leaveEndsRoom) {
                    endRoomDialogVisible.value = true
                } else {
                    onLeave()
                }
                return Unit
            }

            1 -> {
                val form = first as StageJoinForm
                val trackHolder = second as LocalVideoTrackHolder?
                val onSubmit = third as Function3<Any?, Any?, Any?, Any?>
                val formState = fourth as MutableState<StageJoinForm>
                val previewState = fifth as MutableState<Any?>
                // The state keeps a copy of the submitted form. Then the local track holder, if
                // any, is released and the preview cleared before onSubmit receives the title,
                // selection and details.
                formState.value = form.copy()
                trackHolder?.release()
                previewState.value = null
                onSubmit(form.title, form.selection(), form.details)
                return Unit
            }

            2 -> {
                val firstName = first as State<String>
                val lastName = second as State<String>
                val password = third as State<String>
                val mode = fourth as State<InputOutcome>
                val confirmation = fifth as State<String>
                // Returns whether sign-up may proceed. The first and last names are joined with
                // one space and validated as a single string, and a 7-character password fails in
                // every mode.
                val nameValid = NameValidator.isValid(firstName.value + " " + lastName.value)
                val passwordLongEnough = password.value.length >= 8
                // ConfirmedInput also requires the confirmation to equal the password, Email skips
                // that check and FailedInput always blocks; any other outcome subtype throws.
                return when (mode.value) {
                    is ConfirmedInput -> nameValid && passwordLongEnough && password.value == confirmation.value
                    is Email -> nameValid && passwordLongEnough
                    is FailedInput -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> {
                val model = first as AuthViewModel
                val firstInput = second as String
                val secondInput = third as String
                val optionEnabled = fourth as MutableState<Boolean>
                val optionLocked = fifth as MutableState<Boolean>
                // The option is sent as on only when enabled and not locked, so enabled true with
                // locked true sends false.
                model.submit(firstInput, secondInput, optionEnabled.value && !optionLocked.value)
                return Unit
            }

            4 -> {
                val context = first as Context
                val id = second as String?
                val fallback = fourth as String
                val onShared = third as Function0<*>
                val onDismiss = fifth as Function0<*>
                // A null id falls back to the fourth slot's string when building the link.
                // onShared and then onDismiss run only after share returns.
                ShareHelper.share(context, ShareHelper.buildLink(id ?: fallback), true)
                onShared()
                onDismiss()
                return Unit
            }

            5 -> {
                val onAnimationChange = first as Function1<Any?, Any?>
                val data = second as OverlayAnimationData
                val presetState = third as AnimationPresetState
                val customEditorState = fourth as MutableState<Any?>
                val selectionState = fifth as MutableState<Any?>
                // The custom editor is cleared first. Then the base animation is emitted in PRESET
                // source mode, so syncPresetSelection aligns selectionState and presetState with
                // that change.
                customEditorState.value = null
                onAnimationChange(baseAnimationOf(data).copy(sourceMode = AnimationSourceMode.PRESET))
                syncPresetSelection(data, onAnimationChange, selectionState, presetState)
                return Unit
            }

            6 -> {
                val view = first as View
                val onExport = second as Function2<Any?, Any?, Any?>
                val onDismiss = third as Function0<*>
                val resolution = fourth as MutableState<ExportResolution>
                val action = fifth as MutableState<ExportAction>
                // HapticFeedbackConstants.CONFIRM exists from API 30, so older devices get
                // LONG_PRESS instead; kind 7 repeats the same check.
                if (Build.VERSION.SDK_INT >= 30) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                // Export receives the resolution and action current at click time, then the sheet
                // is dismissed.
                onExport(resolution.value, action.value)
                onDismiss()
                return Unit
            }

            7 -> {
                val view = first as View
                val model = second as VideoEditorViewModel
                val segmentId = fourth as String
                val onDone = third as Function0<*>
                val speed = fifth as MutableFloatState
                if (Build.VERSION.SDK_INT >= 30) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                val newSpeed = speed.floatValue
                val stateFlow = model.stateFlow
                // The snapshot is taken before the update, so history gets a before/after pair
                // that spans only this speed change.
                val before = captureSnapshot(stateFlow.value)
                // Only the segment whose id matches gets the new speed; every other segment is
                // kept as it is.
                stateFlow.update { state: VideoEditorState ->
                    state.copy(
                        segments = state.segments.map { segment ->
                            if (segment.segmentId == segmentId) segment.copy(speed = newSpeed) else segment
                        }
                    )
                }
                // The playing index is read after the update. getOrNull returns null for an
                // out-of-range index, so the player is then left untouched.
                val index = stateFlow.value.currentSegmentIndex
                val current = stateFlow.value.segments.getOrNull(index)
                // The player only follows the new speed when the edited segment is the one playing.
                if ((current?.segmentId) == segmentId) {
                    model.player?.setPlaybackSpeed(newSpeed)
                }
                // Flags unsaved work and records the snapshot pair in history before the preview
                // is refreshed and onDone runs.
                model.hasUnsavedChanges = true
                model.history.record(before, captureSnapshot(stateFlow.value))
                model.refreshPreview()
                onDone()
                return Unit
            }

            8 -> {
                val tab = first as LivestreamPanelTab
                val onFirstTab = third as Function0<*>
                val onSecondTab = second as Function0<*>
                val onThirdTab = fifth as Function0<*>
                (fourth as MutableState<Boolean>).value = false
                when (tab.ordinal) {
                    0 -> onFirstTab()
                    1 -> onSecondTab()
                    2 -> onThirdTab()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            9 -> {
                val keyboard = first as SoftwareKeyboardController?
                val focusManager = second as FocusManager
                val onSubmit = third as Function0<*>
                val expanded = fourth as MutableState<Boolean>
                val inputActive = fifth as MutableState<Boolean>
                // Acts as a toggle. When expanded it only collapses. Otherwise it deactivates
                // input, hides the keyboard when a controller exists, clears focus, submits, and
                // expands last.
                if (expanded.value) {
                    expanded.value = false
                } else {
                    inputActive.value = false
                    keyboard?.hide()
                    focusManager.clearFocus()
                    onSubmit()
                    expanded.value = true
                }
                return Unit
            }

            else -> {
                val recording = first as RecordedVoice
                val model = second as ChatViewModel
                val mentions = third as List<Any?>
                val replyTo = fourth as MutableState<Message?>
                val recordingState = fifth as MutableState<Any?>
                val file = recording.file
                // createdAt is in whole seconds, so 90,500 ms becomes 90. Size comes from the file
                // length, and every recording is sent as type FILE with MIME audio/mp4.
                val media = MediaFile(
                    uri = Uri.fromFile(file),
                    type = MediaType.FILE,
                    fileName = file.name,
                    size = file.length(),
                    createdAt = System.currentTimeMillis() / 1000,
                    duration = recording.durationMillis,
                    mimeType = "audio/mp4"
                )
                model.sendMedia(
                    mediaFile = media,
                    replyToId = replyTo.value?.id,
                    trimmedReplyAttachmentHint = mentions
                )
                // The reply target and recording state are cleared only after sendMedia returns,
                // so a throw there leaves both set.
                replyTo.value = null
                recordingState.value = null
                return Unit
            }
        }
    }
}
