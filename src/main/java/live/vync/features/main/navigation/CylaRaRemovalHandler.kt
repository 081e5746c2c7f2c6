/*
 * Hooks the current room chat manager so that a removal message shows a long toast, updates the
 * manager's state and then leaves the room.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import live.vync.features.cylara.game.ui.table.TableSemanticsAction
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.manager.CylaRaPresentationUiState

internal class CylaRaRemovalHandler(
    private val cylaRaPresentation: State<CylaRaPresentationUiState>,
    private val appContext: Context,
    private val cylaRaManager: CylaRaManager
) {
    /**
     * The reason text goes into the toast message exactly as received.
     */
    fun notifyRemoved(context: Context, manager: CylaRaManager, reason: String) {
        Toast.makeText(context, "You have been removed from the room for $reason", Toast.LENGTH_LONG)
            .show()
        manager.updateState(TableSemanticsAction(14))
        manager.leaveRoom()
    }

    fun run() {
        // Show a notice and leave the room when the user is removed from it
        val context = appContext
        val manager = cylaRaManager
        // If the presentation has no chat manager yet, no listener is set. A later call of run
        // replaces any earlier listener.
        cylaRaPresentation.value.chatManager?.messageListener = { reason ->
            notifyRemoved(context, manager, reason)
        }
    }
}
