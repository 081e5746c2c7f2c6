/*
 * Checks the chosen videos against the repository's upload limits on the IO dispatcher, then
 * removes refused clips from selectedMedia and publishes a notice. If there are no limits or
 * nothing is refused, state is left untouched. Selection refresh and the submit-state update run
 * only when the list actually shrank.
 */
package live.vync.features.home.viewmodel

import app.upload.refusal.VideoRefusalCode
import app.upload.refusal.VideoRefusalNotice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile

/**
 * Removes selected videos that are longer or larger than the upload limits allow and
 * shows a notice for the first refused one.
 */
internal suspend fun refuseVideosOverTheLimit(viewModel: FeedComposerViewModel, mediaFiles: List<MediaFile>) {
    val limits = viewModel.mediaRepository.videoUploadLimits() ?: return
    val refused = withContext(Dispatchers.IO) {
        mediaFiles.mapNotNull { file ->
            val durationMs = file.duration?.takeIf { it > 0 } ?: viewModel.probeDurationMs(file.uri)
            val sizeBytes = file.size.takeIf { it > 0 }
            val code = when {
                // Length is checked before size, so a clip that is both too long and too large is
                // refused as TOO_LONG. For example, with maxSeconds 60, a 60001 ms clip is
                // refused.
                durationMs != null && durationMs > limits.maxSeconds * 1000L -> VideoRefusalCode.TOO_LONG
                sizeBytes != null && sizeBytes > limits.maxBytes -> VideoRefusalCode.TOO_LARGE
                else -> null
            }
            if (code != null) file.uri to code else null
        }
    }
    if (refused.isEmpty()) return
    // Drop exactly the refused clips.
    val refusedUris = refused.map { it.first }.toSet()
    val kept = viewModel.selectedMedia.value.filter { it.uri !in refusedUris }
    if (kept.size != viewModel.selectedMedia.value.size) {
        viewModel.selectedMedia.value = kept
        viewModel.refreshSelection()
        viewModel.updateCanSubmit()
    }
    // The focused item and the notice both come from the first refused clip in input order.
    viewModel.selectedMediaItem.value = mediaFiles.firstOrNull { it.uri == refused.first().first }
    viewModel.refusalNotice.value = VideoRefusalNotice(refused.first().second, limits)
}
