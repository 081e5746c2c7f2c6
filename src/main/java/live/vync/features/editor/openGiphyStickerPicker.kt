package live.vync.features.editor

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings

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
        val settings = GPHSettings(theme = rb.c_2.Dark, renditionType = RenditionType.fixedHeightStill, selectedContentType = GPHContentType.sticker)
        val dialog = na.c_2.d(settings)
        dialog.b = GifSelectionHandler(viewModel, dialog, 0)
        dialog.show(fm, "giphy_editor_image")
    }
    // Cleared every time, so each request opens the picker at most once.
    showGiphyPicker.value = false
}
