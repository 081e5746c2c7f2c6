/*
 * Raises the resume prompt only for a stored draft whose primary source matches the URI and whose
 * sources all still open. A draft that fails the open check is cleared.
 */
package live.vync.features.editor

import timber.log.Timber
import reporting.ErrorReporter
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun resolveDraftForPlayer(
    viewModel: VideoEditorViewModel,
    uri: Uri,
) {
    val store = viewModel.draftStore
    val draft = store.load() ?: return
    // A draft for a different source is left in storage unchanged.
    if (draft.primarySourceUri != uri.toString()) return
    // The open checks touch storage, so they run on the IO dispatcher.
    val ok = withContext(Dispatchers.IO) { draft.allOpenable(viewModel) }
    if (!ok) {
        Timber.tag("VideoEditor")
        ErrorReporter.reportMissingDraftSource()
        store.clear()
        return
    }
    // pendingDraft is set before the flag, so observers find the draft ready.
    viewModel.pendingDraft = draft
    viewModel.stateFlow.update { it.copy(showResumePrompt = true) }
}
