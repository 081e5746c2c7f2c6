/*
 * Handles the choice of a tray option. It hides the tray first, then starts the work in a
 * coroutine. GIF with requiresConfirm goes to runTrayActionGif along with the loading and error
 * flags. Every other case, including GIF without confirmation, goes to runTrayActionOther.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrayActionHandler(
    private val requiresConfirm: Boolean,
    private val scope: CoroutineScope,
    private val trayVisible: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val onAttachment: (AttachmentOption) -> Unit
) : (AttachmentOption) -> Unit {
    override fun invoke(action: AttachmentOption) {
        trayVisible.value = false
        if (action == AttachmentOption.GIF && requiresConfirm) {
            scope.launch { runTrayActionGif(isLoading, hasError) }
        } else {
            scope.launch { runTrayActionOther(onAttachment, action) }
        }
    }
}
