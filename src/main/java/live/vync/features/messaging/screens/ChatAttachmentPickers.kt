package live.vync.features.messaging.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.giphy.sdk.core.models.Media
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
            theme = GPHTheme.Dark,
            selectedContentType = GPHContentType.gif,
        )
        val giphyDialog = GiphyDialogFragment.newInstance(settings)
        // The listener is attached before show() so it is in place when the dialog first appears.
        giphyDialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionCallback {
            override fun onMediaSelected(media: Media) {
                // Prefers the fixed-height rendition and falls back to the original; with
                // neither URL nothing is reported, but the picker still closes.
                val url = media.images.fixedHeight?.gifUrl ?: media.images.original?.gifUrl
                if (url != null) onGifSelected(url)
                giphyDialog.dismiss()
            }

            override fun onCancelled() = onDismiss()
        }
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
    // Multiple picks, at most 6, photos unless recording a video, videos unless taking a photo,
    // and the camera tile.
    config = MediaPickerConfig(
        true,
        6,
        attachment != AttachmentAction.RECORD_A_VIDEO,
        attachment != AttachmentAction.TAKE_A_PHOTO,
        true,
    ),
    onDismiss = onDismiss,
    onMediaSelected = onMediaPicked,
)
