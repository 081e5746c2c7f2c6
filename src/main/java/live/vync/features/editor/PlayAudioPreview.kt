/*
 * Plays a track preview through the view model's preview ExoPlayer, building and caching one on
 * first use. It calls releaseAudioPreview first, then loads the track URL, prepares and starts
 * playback, and sets isAudioPreviewing. Failures are logged and reported rather than thrown.
 */
package live.vync.features.editor

import timber.log.Timber
import reporting.ErrorReporter
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import renderers.RenderersFactoryProvider
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException
import live.vync.features.editor.models.EditorAudioTrack
suspend fun playAudioPreview(
    viewModel: VideoEditorViewModel,
    track: EditorAudioTrack,
) {
    val context = viewModel.context
    try {
        viewModel.releaseAudioPreview()
        val pr = viewModel.audioPreviewPlayer
            ?: ExoPlayer.Builder(context)
                .setRenderersFactory(RenderersFactoryProvider.create(context))
                .build()
                .also { viewModel.audioPreviewPlayer = it }
        pr.setMediaItem(MediaItem.fromUri(track.url))
        pr.prepare()
        pr.playWhenReady = true
        viewModel.stateFlow.update { it.copy(isAudioPreviewing = true) }
    } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling the caller's coroutine is not treated as a
        // preview failure.
        if (e is CancellationException) throw e
        Timber.tag("VideoEditor").e(e, "Audio preview failed")
        ErrorReporter.reportAudioPreviewFailure()
    }
}
