/*
 * Works out media-library access across Android versions and supplies recent media to the
 * attachment tray. rememberAttachmentRecents builds the permission sets, a permission launcher and
 * the tray-open action. Both the action and the launcher's result callback pass through
 * hasMediaAccess before loading recent media into shared state. The returned AttachmentRecents
 * reads that state and the partial-access flag, so it follows their updates on recomposition.
 */
package live.vync.features.messaging.components.organisms

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import live.vync.core.media.MediaFile

// Marks in the state whether only user-selected (partial) media access was granted.
internal fun hasMediaAccess(
    permissions: Array<String>,
    context: Context,
    state: MutableState<Boolean>
): Boolean {
    // Any single listed permission is enough; for example, on API 33 a grant for images but not
    // video still counts as granted.
    val granted = permissions.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    val visualGranted = (Build.VERSION.SDK_INT >= 34) &&
        ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED
    // Example: on API 34 with only a partial grant, granted is false and visualGranted is true, so
    // state becomes true and the call returns true. With a full grant, state is false.
    state.value = !granted && visualGranted
    return granted || visualGranted
}

@Composable
internal fun rememberAttachmentRecents(maxItems: Int = 30): AttachmentRecents {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = remember { mutableStateOf(emptyList<MediaFile>()) }
    val permissionGranted = remember { mutableStateOf(false) }
    val requestedPermissions = remember {
        // API 33 and later split storage reads into image and video permissions; older versions
        // use the single storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
    val requestPermissionsLaunch = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The partial-access permission is only ever requested, never put in the checked set;
            // hasMediaAccess covers it through its own API 34 check.
            requestedPermissions + "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        } else {
            requestedPermissions
        }
    }
    // The result map is ignored. Access is recomputed from the current grants, which also
    // refreshes the partial-access flag.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
        if (hasMediaAccess(requestedPermissions, context, permissionGranted)) {
            scope.launch { loadRecentMedia(context, maxItems, state) }
        }
    }
    val ensureAttachmentRecents = remember(
        requestedPermissions, context, scope, maxItems, launcher, requestPermissionsLaunch
    ) {
        AttachmentPermissionRequest(
            launcher = launcher,
            requestedPermissions = requestPermissionsLaunch,
            checkedPermissions = requestedPermissions,
            context = context,
            permissionGranted = permissionGranted,
            scope = scope,
            maxItems = maxItems,
            recentsState = state
        )
    }
    // Asking again lets a user with partial access change their selection; the outcome arrives in
    // the launcher callback above.
    val onSelectMore = remember(launcher, requestPermissionsLaunch) {
        { launcher.launch(requestPermissionsLaunch) }
    }

    return AttachmentRecents(
        items = state.value,
        onTrayOpened = ensureAttachmentRecents,
        canSelectMore = permissionGranted.value,
        onSelectMore = onSelectMore
    )
}
