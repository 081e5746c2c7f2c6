/*
 * Adds pasted URIs to the composer's media list. URIs are resolved to MediaFile items on the IO
 * dispatcher. Nothing changes if none resolve or a video is already selected. A media type other
 * than "image" or "video" is switched to "image".
 */
package live.vync.features.home.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import camera.output.BattleMappers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.home.viewmodel.FeedComposerViewModel

suspend fun pasteComposerMedia(
    viewModel: FeedComposerViewModel,
    context: Context,
    uris: List<Uri>,
    mediaState: State<List<MediaFile>>,
    typeState: State<String>
) {
    val files = withContext(Dispatchers.IO) {
        BattleMappers.resolveMediaFiles(context, uris)
    }
    val hasVideo = mediaState.value.any { it.type == MediaType2.VIDEO }
    if (files.isEmpty() || hasVideo) return

    val isImageMode = typeState.value == "image"
    if (!isImageMode && typeState.value != "video") {
        viewModel.updateSettings(mediaType = "image")
    }
    // Existing items come first, so 8 selected plus 5 pasted keeps the 8 and the first 2 pasted.
    viewModel.setMedia((mediaState.value + files).take(10))
}
