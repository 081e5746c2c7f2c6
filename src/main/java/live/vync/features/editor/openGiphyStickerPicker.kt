package live.vync.features.editor

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.views.GiphyDialogFragment
import live.vync.features.editor.models.StickerOverlay

/**
 * Open GIPHY Sticker Picker
 */
internal suspend fun openGiphyStickerPicker(
    activity: FragmentActivity?,
    viewModel: ImageEditorViewModel,
    showGiphyPicker: MutableState<Boolean>
) {
    // With a null activity no picker opens, but the flag below is still cleared.
    activity?.let {
        val fm = it.supportFragmentManager
        val settings = GPHSettings(theme = GPHTheme.Dark, renditionType = RenditionType.fixedHeightStill, selectedContentType = GPHContentType.sticker)
        val dialog = GiphyDialogFragment.newInstance(settings)
        dialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionCallback {
            override fun onMediaSelected(media: Media) {
                addPickedSticker(viewModel, media)
                dialog.dismiss()
            }

            override fun onCancelled() = Unit
        }
        dialog.show(fm, "giphy_editor_image")
    }
    // Cleared every time, so each request opens the picker at most once.
    showGiphyPicker.value = false
}

/**
 * Adds the picked sticker in the middle of the image, selected, as one undo step. Its URL and size
 * come from the first rendition present: the original still, the fixed-height still, the original.
 * Without a URL nothing is added.
 */
internal fun addPickedSticker(viewModel: ImageEditorViewModel, media: Media) {
    val image = with(media.images) { listOfNotNull(originalStill, fixedHeightStill, original) }
    val url = image.firstNotNullOfOrNull { it.gifUrl } ?: return
    val size = image.firstOrNull()
    val sticker = StickerOverlay(mediaUrl = url, x = 0.5f, y = 0.5f, width = size?.width ?: 0, height = size?.height ?: 0)
    viewModel.updateState { it.copy(stickerOverlays = it.stickerOverlays + sticker, selectedStickerId = sticker.id) }
}
