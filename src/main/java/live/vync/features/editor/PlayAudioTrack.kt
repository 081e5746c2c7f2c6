/*
 * Plays an audio track in a separate, lazily created preview player that loops. The preview starts
 * at the main player's current position and plays only if the main player is playing.
 */
package live.vync.features.editor

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import live.vync.features.editor.models.EditorAudioTrack
import renderers.RenderersFactoryProvider

internal fun VideoEditorViewModel.playAudioTrack(audioTrack: EditorAudioTrack) {
    if (audioPreviewPlayer == null) {
        audioPreviewPlayer = ExoPlayer.Builder(context)
            .setRenderersFactory(RenderersFactoryProvider.create(context))
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE
            }
    }
    audioPreviewPlayer?.run {
        stop()
        // Repeat mode is set again on every call, not only at creation.
        repeatMode = Player.REPEAT_MODE_ONE
        setMediaItem(MediaItem.fromUri(audioTrack.url))
        prepare()
        // With no main player, the preview starts at 0.
        seekTo(player?.currentPosition ?: 0)
        if (player?.isPlaying == true) play()
    }
}
