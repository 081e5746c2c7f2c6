/*
 * Bundles many small UI and platform callbacks behind one no-argument function type, so a caller
 * can capture three values plus an integer action code and run the matching behaviour later. Each
 * call to invoke switches on the action code, casts the three stored arguments to the types that
 * branch expects, and either delegates to a static helper or performs the work inline. The
 * branches cover clipboard copy, shader texture binding, camera switching, form validation, editor
 * undo history, permission requests and haptic-tap handlers. No state is kept between calls beyond
 * the four constructor values, and the branches never write to them.
 */
package androidx.compose.foundation.relocation

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.a
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.work.Data
import androidx.work.impl.utils.WorkProgressUpdater
import com.google.android.material.internal.j0_2
import credentials.CredentialCallback
import io.livekit.android.room.track.CameraPosition
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import app.compose.ActivityCallback
import live.social.R
import live.vync.core.media.beauty.BeautyGlRenderer
import live.social.features.cylara.CylaRaAction
import live.vync.features.cylara.components.molecules.MoleculeHelpers
import live.vync.features.cylara.gift.GiftFlightState
import live.features.cylara.video.CameraFacing
import live.features.cylara.video.LocalVideoTrackHolder
import live.features.cylara.video.StageJoinForm
import live.vync.features.auth.InputOutcome
import live.vync.features.auth.PhoneE164
import live.vync.features.chat.components.AIMessageActionConfig
import live.vync.features.chat.components.GhostWriterDraft
import live.vync.features.chat.components.InsightData
import live.vync.features.chat.components.readBooleanState
import live.vync.features.chat.components.setBooleanState
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.viewmodel.ChatViewModel
import live.vync.features.communities.viewmodel.CreateCommunityViewModel
import live.vync.features.communities.viewmodel.DetailsErrors
import live.vync.features.editor.EditStateTransform
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.cinema.animation.KeyframeTrack
import live.vync.features.editor.cinema.panels.dismissError
import live.vync.features.editor.models.ExportResolution
import live.vync.features.editor.models.FilterModel
import live.vync.features.livestream.gift.combo.GiftComboSession
import livekit.org.webrtc.m1
import navigation.SettingsNavigator
import permissions.PermissionChecks
import snapshots.EditorSnapshots

/**
 * Runs one of several small callbacks, selected by [action], on the three captured arguments.
 */
class b_2(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val action: Int,
) : Function0<Any?> {
    /**
     * Lets a caller pass the callback second while it is still stored as arg3, the slot the
     * branches read callbacks from, so arg2 here lands in the second slot.
     */
    constructor(
        arg1: Any?,
        function: Function0<*>,
        arg2: Any?,
        action: Int,
    ) : this(arg1, arg2, function, action)

    /**
     * Fixes the action code at 6 and stores the shader and the two inputs in the slots that the
     * texture-binding branch reads; the renderer parameter is not stored.
     */
    constructor(
        renderer: BeautyGlRenderer,
        shader: m1,
        statsInput: j0_2,
        meanInput: j0_2,
    ) : this(shader, statsInput, meanInput, 6)

    /**
     * Each call re-reads the captured arguments, so invoking twice repeats the side effects. An
     * argument of the wrong class makes its non-generic cast throw ClassCastException before the
     * branch does anything.
     */
    override fun invoke(): Any? {
        // The chosen branch's value is returned: most yield Unit, while branch 10 yields a Boolean
        // and the delegating branches return whatever their helper returns.
        return when (action) {
            // Branches 0 to 4 only forward the three cast arguments, in order, to static helpers.
            0 -> BringIntoViewResponderNode.a(
                arg1 as BringIntoViewResponderNode,
                arg2 as LayoutCoordinates,
                arg3 as () -> Rect?,
            )

            1 -> a(
                arg1 as GapAnchor,
                arg2 as SlotWriter,
                arg3 as OperationErrorContext,
            )

            2 -> WorkProgressUpdater.a(arg1 as WorkProgressUpdater, arg2 as UUID, arg3 as Data)
            3 -> CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(
                arg1 as Executor,
                arg2 as CredentialCallback,
                arg3 as Ref.ObjectRef<*>,
            )

            4 -> CredentialProviderPlayServicesImpl.`$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE`(
                arg1 as Exception,
                arg2 as Executor,
                arg3 as CredentialCallback,
            )

            // Copies the backup-codes string as plain text to the clipboard and confirms with a
            // short toast in the given context.
            5 -> {
                val clipboard = arg1 as ClipboardManager
                val backupCodes = arg2 as String
                val context = arg3 as Context
                clipboard.setText(AnnotatedString(backupCodes))
                Toast.makeText(context, R.string.twofa_backup_codes_copied_toast, Toast.LENGTH_SHORT)
                    .show()
            }
            // Binds arg2 to the uniform "uStats" on texture unit 0 and arg3 to "uMean" on unit 1,
            // both against the shader in arg1; the two units must differ or the second binding
            // would replace the first.
            6 -> {
                val statsZ = arg1 as m1
                val meanZ = arg2 as j0_2
                val colorZ = arg3 as j0_2
                BeautyGlRenderer.bindInputTexture(statsZ, "uStats", meanZ, 0)
                BeautyGlRenderer.bindInputTexture(statsZ, "uMean", colorZ, 1)
            }
            // Installs a new end-of-flight callback on the gift flight state, capturing the combo
            // session and state with action code 20; any callback already stored there is
            // replaced.
            7 -> {
                (arg1 as GiftFlightState).onFlightEnd = androidx.compose.foundation.contextmenu.b_2(
                    20,
                    arg2 as GiftComboSession,
                    arg3 as State<*>,
                )
            }
            8 -> {
                // Only two actions do anything: OPEN_CHAT calls the callback in arg3 and
                // SHOW_MORE_OPTIONS raises the flag in arg2; OPEN_GUEST_MODAL is explicitly a
                // no-op.
                when (arg1 as CylaRaAction) {
                    CylaRaAction.OPEN_CHAT -> (arg3 as () -> Unit)()
                    CylaRaAction.SHOW_MORE_OPTIONS -> {
                        (arg2 as MutableState<Boolean>).value = true
                    }
                    CylaRaAction.OPEN_GUEST_MODAL -> Unit
                }
            }
            // Toggles the stage-join camera between front and back, for example FRONT becomes
            // BACK.
            9 -> {
                val form = arg1 as StageJoinForm
                val previewHolder = arg2 as LocalVideoTrackHolder?
                val state = arg3 as MutableState<StageJoinForm>
                val newFacing =
                    if (form.facing == CameraFacing.FRONT) CameraFacing.BACK else CameraFacing.FRONT
                val newForm = form.copy(facing = newFacing)

                // The form state is written only after the live track switches successfully. With
                // no holder, no track, or a failed switch, the stored facing stays as it was.
                if (previewHolder != null) {
                    val newFacing = newForm.facing
                    val cameraTrack = previewHolder.videoTrack
                    if (cameraTrack != null) {
                        try {
                            cameraTrack.switchCamera(
                                position = if (newFacing == CameraFacing.BACK) {
                                    CameraPosition.BACK
                                } else {
                                    CameraPosition.FRONT
                                },
                            )
                        } catch (e: Exception) {
                            Timber.tag("StagePreviewCamera")
                            ErrorReporter.report()
                            // Returning here skips the state update below, so a failed switch
                            // leaves the form showing the old camera.
                            return Unit
                        }
                        state.value = newForm
                    }
                }
                Unit
            }
            // Yields true when any field blocks the form, for example a nickname of "  " is blank
            // and gives true. It also gives true when the country state holds true, or when the
            // phone outcome is anything but a PhoneE164.
            10 -> {
                val nickname = arg1 as State<*>
                val country = arg2 as State<*>
                val phone = arg3 as State<*>
                (nickname.value as String).isBlank() ||
                    (country.value as Boolean) ||
                    (phone.value as InputOutcome) !is PhoneE164
            }
            // Long-press haptic first, then hands the action's content text to the copy callback.
            11 -> {
                val haptic = arg1 as HapticFeedback
                val onCopy = arg2 as (String) -> Unit
                val action = arg3 as AIMessageActionConfig
                
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onCopy(action.content)
            }
            // Resends from the given message id, then clears the pending edit so no message stays
            // marked for editing.
            12 -> {
                val chatViewModel = arg1 as ChatViewModel
                val message = arg2 as ChatMessage
                val messageToEdit = arg3 as MutableState<ChatMessage?>
                
                chatViewModel.resendFromMessage(message.id)
                messageToEdit.value = null
            }
            // Turns AI messages on directly once the user has accepted; otherwise it opens the AI
            // sheet so acceptance can happen first.
            13 -> {
                val hasAcceptedSamaritan = arg1 as State<Boolean>
                val aiMessages = arg2 as MutableState<Boolean>
                val isAiSheetVisible = arg3 as MutableState<Boolean>
                if (readBooleanState(hasAcceptedSamaritan)) {
                    aiMessages.value = true
                } else {
                    setBooleanState(isAiSheetVisible, true)
                }
            }
            14 -> {
                val haptic = arg1 as HapticFeedback
                val onDictate = arg2 as (String) -> Unit
                val suggestion = arg3 as String
                
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onDictate(suggestion)
            }
            15 -> {
                val haptic = arg1 as HapticFeedback
                val onInsert = arg2 as (String) -> Unit
                val draft = arg3 as GhostWriterDraft
                
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onInsert(draft.content)
            }
            // Hides the confirm dialog before the haptic and the dismiss callback, so the dialog
            // is already closed when the callback runs.
            16 -> {
                val haptic = arg1 as HapticFeedback
                val onDismiss = arg3 as () -> Unit
                val showConfirmDialog = arg2 as MutableState<Boolean>
                showConfirmDialog.value = false
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onDismiss()
            }
            17 -> {
                val haptic = arg1 as HapticFeedback
                val onAskMore = arg2 as (String) -> Unit
                val insight = arg3 as InsightData
                
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onAskMore(insight.tipText)
            }

            // Validates the community details form and creates the community only if every check
            // passes.
            18 -> {
                val viewModel = arg1 as CreateCommunityViewModel
                val errors = arg2 as MutableState<DetailsErrors?>
                val navigate = arg3 as SettingsNavigator
                val state = viewModel.formState.value
                val websiteRes = if (state.website.isNotBlank()) {
                    val url = CreateCommunityViewModel.normalizeUrl(state.website)
                    if (!url.startsWith("http://") && !url.startsWith("https://") || !android.util.Patterns.WEB_URL.matcher(url).matches()) {
                        R.string.create_error_website
                    } else null
                } else null
                // The email is trimmed before matching, so surrounding spaces alone do not fail
                // it; a blank email is allowed.
                val emailRes = if (state.email.isNotBlank() && !android.util.Patterns.EMAIL_ADDRESS.matcher(
                        state.email.trim(),
                    ).matches()
                ) {
                    R.string.create_error_email
                } else null
                // A purpose of exactly 100 characters passes; 101 characters sets the purpose
                // error.
                val purposeRes = if (state.purpose.length > 100) R.string.create_error_purpose else null

                val hasErrors = websiteRes != null || emailRes != null || purposeRes != null
                // Errors are cleared to null rather than set to an all-null holder when the form
                // is valid, so the UI can test for null alone.
                errors.value = if (hasErrors) {
                    DetailsErrors(websiteRes, emailRes, purposeRes)
                } else {
                    null
                }

                if (!hasErrors) {
                    // Navigation to the communities list happens only inside the completion
                    // callback, after creation reports back.
                    viewModel.createCommunity {
                        navigate.navigateToMyCommunities()
                    }
                }
                Unit
            }

            19 -> {
                val viewModel = arg1 as VideoEditorViewModel
                val navigate = arg3 as () -> Unit
                val state = arg2 as MutableState<Boolean>

                // Unsaved edits open the confirm prompt through the flag in arg2; a clean editor
                // leaves at once through arg3.
                if (viewModel.stateDirty) {
                    state.value = true
                } else {
                    navigate()
                }
            }

            20 -> {
                val haptic = arg1 as HapticFeedback
                val onToolSelected = arg2 as (CinemaTool) -> Unit
                val tool = arg3 as CinemaTool
                
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onToolSelected(tool)
            }

            // Applies a keyframe-track transform to the track's property and records it as one
            // undoable step.
            21 -> {
                val viewModel = arg1 as VideoEditorViewModel
                val previousAnimationSelection = arg3 as MutableState<Pair<AnimatedProperty, *>?>
                val track = arg2 as KeyframeTrack

                val property = track.property
                val stateFlow = viewModel.stateFlow
                // The snapshot must be taken before updateState so the history entry holds both
                // the before and the after state.
                val previousState = EditorSnapshots.capture(stateFlow.value)
                viewModel.updateState(EditStateTransform(property, 6))
                viewModel.stateDirty = true
                viewModel.historyStacks.G(previousState, EditorSnapshots.capture(stateFlow.value))
                viewModel.onEditCommitted()
                
                // Clear selection if it was the one we just deleted
                val current = previousAnimationSelection.value
                if (current?.first == track.property) {
                    previousAnimationSelection.value = null
                }
                Unit
            }

            22 -> {
                val context = arg1 as Context
                val onGranted = arg3 as () -> Unit
                val launcher = arg2 as ActivityCallback
                val hasRecord = PermissionChecks.checkPermission(
                    context,
                    android.Manifest.permission.RECORD_AUDIO,
                ) == PackageManager.PERMISSION_GRANTED
                if (hasRecord) {
                    onGranted()
                } else {
                    launcher.launch(android.Manifest.permission.RECORD_AUDIO)
                }
            }

            // Picks an export resolution; choosing the one already selected does nothing, with no
            // haptic and no state write.
            23 -> {
                val target = arg1 as ExportResolution
                val haptic = arg2 as HapticFeedback
                val selected = arg3 as MutableState<ExportResolution>
                
                if (selected.value != target) {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    selected.value = target
                }
                Unit
            }
            // Keeps the view model selection and the local selected-segment state in step by
            // writing the same id to both.
            24 -> {
                val viewModel = arg1 as VideoEditorViewModel
                val segment = arg2 as VideoSegment
                val currentSelectedSegmentId = arg3 as MutableState<String?>
                
                val id = segment.segmentId
                viewModel.selectSegment(id)
                currentSelectedSegmentId.value = id
            }
            // Selects the segment before opening the resolution menu, so the menu acts on that
            // segment.
            25 -> {
                val viewModel = arg1 as VideoEditorViewModel
                val segment = arg2 as VideoSegment
                val showResolutionMenu = arg3 as () -> Unit
                
                viewModel.selectSegment(segment.segmentId)
                showResolutionMenu()
            }
            26 -> {
                val view = arg1 as View
                val viewModel = arg2 as VideoEditorViewModel
                val segment = arg3 as VideoSegment
                
                // The constant used from Android R onward is passed as a raw number; older
                // versions fall back to the long-press constant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.performHapticFeedback(17)
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                val segmentId = segment.segmentId
                val stateFlow = viewModel.stateFlow
                
                // Capture state for undo
                val previousState = EditorSnapshots.capture(stateFlow.value)
                // The segment list and selection are read once here and used below to build the
                // new state.
                val p = stateFlow.value
                val segments = p.segments
                val selectedId = p.selectedSegmentId
                
                // Remove the segment from the player and from the editor state
                val index = segments.indexOfFirst { it.segmentId == segmentId }
                // An id not found in the list gives index -1 and skips the removal, but the dirty
                // flag and undo record below still run.
                if (index != -1) {
                    val player = viewModel.player
                    // The player item is removed at the same index as the segment, which relies on
                    // player items and segments being in the same order; a null player is skipped.
                    player?.removeMediaItem(index)
                    
                    val newSegments = segments.toMutableList().apply { removeAt(index) }
                    // If the removed segment was selected, selection moves to the first remaining
                    // one, otherwise it stays put. For example, removing b from [a, b, c] with b
                    // selected leaves [a, c] with a selected, and removing the last segment gives
                    // null.
                    val newSelectedId = if (newSegments.isNotEmpty()) {
                        if (selectedId == segmentId) newSegments.first().segmentId else selectedId
                    } else {
                        null
                    }

                    // The compare-and-set loop retries until no concurrent write intervenes. Each
                    // retry keeps the other fields of the latest state, while the segments and
                    // selection come from the earlier read.
                    do {
                        val current = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            current,
                            current.copy(segments = newSegments, selectedSegmentId = newSelectedId),
                        )
                    )
                }
                // Mark dirty and commit for undo
                viewModel.stateDirty = true
                // The undo record pairs the state captured before the removal with the state after
                // it.
                val history = viewModel.historyStacks
                MoleculeHelpers.recordUndo(stateFlow.value, history, previousState, viewModel)
            }
            // Dismisses the export error and resets export state, with a long-press haptic first.
            27 -> {
                val haptic = arg1 as HapticFeedback
                val viewModel = arg2 as VideoEditorViewModel
                val errorMessage = arg3 as MutableState<String?>
                
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                dismissError(viewModel, errorMessage)
                viewModel.resetExportState()
            }
            // The category "All" is stored as null, meaning no category is selected; any other
            // name is stored as given.
            28 -> {
                val haptic = arg1 as HapticFeedback
                val category = arg2 as String
                val onCategorySelected = arg3 as MutableState<String?>
                
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onCategorySelected.value = if (category == "All") null else category
            }
            else -> {
                // Every action code not matched above, including negative values, reaches this
                // branch and applies the given filter.
                val haptic = arg1 as HapticFeedback
                val viewModel = arg2 as VideoEditorViewModel
                val filter = arg3 as FilterModel
                
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                viewModel.applyFilter(filter)
            }
        }
    }
}
