package live.vync.features.messaging.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPickerConfig
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.messaging.components.organisms.AttachmentAction

/** GIPHY picker as a hosted DialogFragment; dismisses right away when there is no FragmentActivity. */
@Composable
internal fun ChatGiphyPicker(
    onDismiss: () -> Unit,
    onGifSelected: (String) -> Unit,
) {
    val context = LocalContext.current
    // A context that is not itself a FragmentActivity yields null here, and the picker then
    // dismisses at once without showing anything.
    val activity = context as? FragmentActivity

    // Keyed on Unit, the dialog is shown once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (activity == null) {
            onDismiss()
            return@LaunchedEffect
        }
        val settings = GPHSettings(
            theme = rb.c_2.Dark,
            selectedContentType = GPHContentType.gif,
        )
        val giphyDialog = na.c_2.d(settings)
        // The listener is attached before show() so it is in place when the dialog first appears.
        giphyDialog.b = GiphyPickerListener(
            onGifSelected = onGifSelected,
            onDismiss = onDismiss,
            dialog = giphyDialog,
        )
        giphyDialog.show(activity.supportFragmentManager, "giphy")
    }
}

/** Photo/video picker on the home MediaPickerBottomSheet. onMediaPicked receives every picked item. */
@Composable
internal fun ChatMediaPicker(
    attachment: AttachmentAction,
    onDismiss: () -> Unit,
    onMediaPicked: (List<MediaFile>) -> Unit,
) = MediaPickerBottomSheet(
    config = MediaPickerConfig(
        multiSelect = true,
        maxSelection = 6,
        enablePhoto = attachment == AttachmentAction.IMAGE,
        enableVideo = attachment == AttachmentAction.VIDEO,
        enableGif = true,
    ),
    onDismiss = onDismiss,
    onMediaPicked = onMediaPicked,
)
