/*
 * Tray-open action that does one of two things per call. If media access is already held, it loads
 * recent media into recentsState on the given scope. Otherwise it starts the permission request,
 * and the launcher's result callback loads media once the user answers.
 */
package live.vync.features.messaging.components.organisms

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.core.media.MediaFile

internal class AttachmentPermissionRequest(
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val requestedPermissions: Array<String>,
    private val checkedPermissions: Array<String>,
    private val context: Context,
    private val permissionGranted: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val maxItems: Int,
    private val recentsState: MutableState<List<MediaFile>>,
) : () -> Unit {
    override fun invoke() {
        if (hasMediaAccess(checkedPermissions, context, permissionGranted)) {
            scope.launch { loadRecentMedia(context, maxItems, recentsState) }
        } else {
            launcher.launch(requestedPermissions)
        }
    }
}
