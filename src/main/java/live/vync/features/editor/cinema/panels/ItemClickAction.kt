/*
 * Turns a tap into one of three actions chosen by mode: adding an audio track to the editor with
 * an undo entry, updating or finishing a media selection, or opening email or chat for a contact
 * row. invoke casts the untyped fields back to the types its branch expects, so the caller must
 * pass matching values.
 */
package live.vync.features.editor.cinema.panels

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import history.EditorHistory
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPickerConfig
import live.vync.features.cylara.components.molecules.MoleculeHelpers
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.EditorAudioTrack
import live.vync.features.settings.screens.ContactMethod
/**
 * Click handler shared by the music picker, the media picker and the settings contact rows;
 * [mode] selects which of them is handled.
 */
class ItemClickAction : () -> Unit {
    /**
     * 0 means audio track and 1 means media item. Any other value is handled as a contact row.
     */
    val mode: Int
    val item: Any?
    val host: Any?
    val extra: Any?
    val action: Any?
    val state: MutableState<*>

    /**
     * For mode 0, item is the View, host the VideoEditorViewModel and extra the EditorAudioTrack.
     * For mode 1, item is the MediaFile, host the MediaPickerConfig, extra the selection callback,
     * callback the dismiss action and state the selected list.
     */
    constructor(item: Any?, host: Any?, extra: Any?, callback: () -> Unit, state: MutableState<*>, mode: Int) {
        this.mode = mode
        this.item = item
        this.host = host
        this.extra = extra
        this.action = callback
        this.state = state
    }

    /**
     * Sets mode to 2 and stores the chat visibility flag in state and the subject holder in
     * action.
     */
    constructor(
        contact: ContactMethod,
        context: Context,
        chatSubject: String,
        showChat: MutableState<*>,
        chatSubjectState: MutableState<*>
    ) {
        mode = 2
        item = contact
        host = context
        extra = chatSubject
        state = showChat
        action = chatSubjectState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val track = extra as EditorAudioTrack
                val viewModel = host as VideoEditorViewModel
                val view = item as View
                // CONFIRM haptic feedback exists only from API 30, so older devices fall back to
                // LONG_PRESS.
                if (Build.VERSION.SDK_INT >= 30) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                stopMusicPreview(viewModel, state)
                viewModel.selectAudioTrack(track.id)
                val stateFlow = viewModel.stateFlow
                // The snapshot is taken after the track is selected but before it is added, so the
                // undo entry pushed below leads back to the state without the new track.
                val snapshot = EditorHistory.snapshot(stateFlow.value)
                viewModel.addAudioTrack(track)
                viewModel.stateDirty = true
                MoleculeHelpers.pushUndo(stateFlow.value, viewModel.undoHistory, snapshot, viewModel)
                (action as () -> Unit)()
            }
            1 -> {
                val config = host as MediaPickerConfig
                val onMediaSelected = extra as (List<MediaFile>) -> Unit
                val onDismiss = action as () -> Unit
                val selected = state as MutableState<List<MediaFile>>
                val media = item as MediaFile
                try {
                    // With single select, a tap returns a one-item list and closes the picker.
                    // Otherwise the tap toggles the item, and adding stops at maxSelection: with a
                    // limit of 3 and three already picked, tapping a fourth changes nothing.
                    if (!config.multiSelect) {
                        onMediaSelected(listOf(media))
                        onDismiss()
                    } else if (selected.value.any { it.id == media.id }) {
                        // Tapping an already selected item deselects it
                        selected.value = selected.value.filter { it.id != media.id }
                    } else if (selected.value.size < config.maxSelection) {
                        selected.value = selected.value + media
                    }
                } catch (e: Exception) {
                    // The casts above run before the try, so only failures from the callbacks or
                    // the state update reach this log and report.
                    Timber.tag("MediaPickerBottomSheet").e(e, "Failed to handle media item tap")
                    ErrorReporter.report()
                }
            }
            else -> {
                val target = (item as ContactMethod).target
                // A mailto target opens a SENDTO intent with that URI, the target chat shows the
                // chat with the given subject, and any other target does nothing.
                if (target.startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse(target)
                    (host as Context).startActivity(intent)
                } else if (target == "chat") {
                    (state as MutableState<Boolean>).value = true
                    (action as MutableState<String>).value = extra as String
                }
            }
        }
    }
}
