package live.vync.features.editor

import androidx.media3.common.MediaItem
import live.vync.features.editor.models.EditorAudioTrack

/** Reload the preview track and resync it to the video's position. */
fun VideoEditorViewModel.stopAudioPreview(track: EditorAudioTrack) {
    // Does nothing without a preview player; resumes only if the video player is playing.
    audioPreviewPlayer?.apply {
        stop()
        setMediaItem(MediaItem.fromUri(track.url))
        prepare()
        // Starts at 0 when there is no video player.
        seekTo(player?.currentPosition ?: 0L)
        if (player?.isPlaying == true) play()
    }
}
