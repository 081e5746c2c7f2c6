/*
 * Shows a short toast and hides the deletion banner when the cancellation success flag is true.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import live.vync.features.settings.viewmodel.DeletionBannerViewModel

internal class DeletionCancelToast(
    private val context: Context,
    private val deletionCancelledMessage: String,
    private val deletionBannerViewModel: DeletionBannerViewModel,
    private val deletionCancelSuccess: State<Boolean>
) {
    fun run() {
        // Reads the state once per run. A false value does nothing, and the flag is not reset
        // here.
        if (deletionCancelSuccess.value) {
            Toast.makeText(context, deletionCancelledMessage, Toast.LENGTH_SHORT).show()
            deletionBannerViewModel.isBannerVisibleState.value = false
        }
    }
}
