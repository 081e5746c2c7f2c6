/*
 * Resolves the picked selections into chat files and hands them, with the screen's state holders,
 * to resetDraft. An empty result returns before any state is touched.
 */
package live.vync.features.messaging.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun attachFilesAndReset(
    context: Context,
    selections: List<Any?>,
    callback: State<*>,
    recorderLauncher: MutableState<*>,
    rememberCoroutineScope: MutableState<*>,
    local: MutableState<*>,
    snapshotStateList: MutableState<*>,
    scrollToBottom: MutableState<*>,
) {
    // File resolution runs on Dispatchers.IO, and the rest of the function resumes on the caller's
    // dispatcher.
    val files = withContext(Dispatchers.IO) {
        collectChatFiles(context, selections)
    }.ifEmpty { return }
    resetDraft(callback, recorderLauncher, rememberCoroutineScope, local, snapshotStateList, scrollToBottom, files)
}
