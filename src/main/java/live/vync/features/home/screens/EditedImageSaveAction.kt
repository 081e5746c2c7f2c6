/*
 * Saves an edited image or renders the block confirmation content, depending on which constructor
 * built the callable. Each constructor stores its arguments in loosely typed fields, and invoke
 * casts them back for its mode. Callers must pass the matching argument types, or a cast fails
 * with ClassCastException. In mode 0 the bitmap goes to a JPEG in the cache directory, the
 * matching entry in the selection is replaced, and the view model is told about the edit. Mode 1
 * forwards the composer and change flags to blockConfirmContent.
 */
package live.vync.features.home.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import java.io.File
import live.vync.core.media.MediaFile
import live.vync.features.editor.models.ImageEditorConfig
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.home.viewmodel.FeedViewViewModel
import navigation.WalletNavigationHandle

// Mode 0 saves an edited image and swaps it into the selection; mode 1 renders the block confirmation content.
internal class EditedImageSaveAction : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 or 1; any non-zero value takes the else branch in invoke.
     */
    private val mode: Int
    val context: Context
    val viewModel: ViewModel
    val argument: Any?
    val imageState: MutableState<*>
    /**
     * Holds a State<List<MediaFile>> in mode 0 and a WalletNavigationHandle in mode 1.
     */
    val selectedState: Any?

    constructor(viewModel: FeedViewViewModel, argument: BlockConfirmData, context: Context, selectedState: WalletNavigationHandle, imageState: MutableState<*>) {
        mode = 1
        this.viewModel = viewModel
        this.argument = argument
        this.context = context
        this.selectedState = selectedState
        this.imageState = imageState
    }

    constructor(context: Context, viewModel: FeedComposerViewModel, argument: String, imageState: MutableState<MediaFile?>, selectedState: State<List<MediaFile>>) {
        mode = 0
        this.context = context
        this.viewModel = viewModel
        this.argument = argument
        this.imageState = imageState
        this.selectedState = selectedState
    }

    /**
     * The casts back to generic State types cannot be checked at runtime, so the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = viewModel as FeedComposerViewModel
                val argument = argument as String
                val imageState = imageState as MutableState<MediaFile?>
                val selectedState = selectedState as State<List<MediaFile>>
                val editedBitmap = first as Bitmap
                val config = second as ImageEditorConfig
                // Two saves in the same millisecond get the same name, and the second file
                // overwrites the first.
                val fileName = "edited_${System.currentTimeMillis()}.jpg"
                val file = File(context.cacheDir, fileName)
                var saved = false
                try {
                    val out = java.io.FileOutputStream(file)
                    // Quality 90 on the 0 to 100 JPEG scale.
                    editedBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
                    out.close()
                    val editedUri = android.net.Uri.fromFile(file)

                    // If no image is open, the !! throws, the catch logs it, and nothing is
                    // updated or cleared.
                    val originalImage = imageState.value!!
                    val editedImage = originalImage.copy(uri = editedUri)

                    val currentList = selectedState.value
                    // Entries are compared by uri against the image state, which is read again
                    // here; any entry whose uri matches is swapped for the edited copy, and order
                    // is kept.
                    val newList = currentList.map { if (it.uri == imageState.value!!.uri) editedImage else it }
                    // The selection is updated before applyImageEdit, so if the second call
                    // throws, the list already holds the edited uri.
                    viewModel.updateSelectedMedia(newList)
                    viewModel.applyImageEdit(argument, editedUri.toString(), config)
                    saved = true

                } catch (e: Exception) {
                    // Failures are logged and swallowed; the caller gets Unit either way.
                    e.printStackTrace()
                } finally {
                    // Cleared only on success, so the editor stays open when saving fails.
                    if (saved) imageState.value = null
                }
                return Unit
            }
            else -> {
                val viewModel = viewModel as FeedViewViewModel
                val blockData = argument as BlockConfirmData
                val navigator = selectedState as WalletNavigationHandle
                val composer = first as Composer
                // The change bitmask that Compose passes alongside the composer.
                val changed = second as Int
                return blockConfirmContent(viewModel, blockData, context, navigator, imageState, composer, changed)
            }
        }
    }
}
