/*
 * Runs an endless 30 ms polling loop. Each tick copies the main player's position into the editor
 * state, applies the current segment's speed, keeps a separate voiceover player in step with the
 * timeline, and pauses preview at a selected overlay's end. It reads and writes stateFlow, player,
 * releasedPlayer and preparedAudioPath, which it shares with the view model. The loop has no exit
 * condition and stops only through cancellation or an exception.
 */
package live.vync.features.editor

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import renderers.RenderersFactoryProvider
import camera.output.BattleMappers
import java.io.File
import kotlin.math.abs
import kotlin.math.min

private suspend fun VideoEditorViewModel.trackPlaybackPosition() {
        while (true) {
            // With no player, a tick only waits.
            player?.let { p ->
                    val pos = p.currentPosition
                    val mediaIndex = p.currentMediaItemIndex
                    // While the timeline is being scrubbed, the position is not written back, so
                    // the scrubbed value is not overwritten.
                    if (!stateFlow.value.isScrubbingTimeline) {
                        // The segment index is written only when it changes, and always together
                        // with the position.
                        if (mediaIndex != stateFlow.value.currentSegmentIndex) stateFlow.update { it.copy(currentSegmentPosition = pos, currentSegmentIndex = mediaIndex) }
                        else stateFlow.update { it.copy(currentSegmentPosition = pos) }
                    }
                    // If the index is outside segments, speed falls back to 1x, and it is set only
                    // when it differs from the player's.
                    val newSpeed = stateFlow.value.segments.getOrNull(mediaIndex)?.speed ?: 1f
                    if (p.playbackParameters.speed != newSpeed) {
                        p.setPlaybackSpeed(newSpeed)
                    }
                    val playbackContext = context
                    val state = stateFlow.value
                    if (!state.isRecordingVoiceover) {
                        // Map the current segment position onto the timeline, then find the voiceover covering it.
                        val currentMs = if (state.segments.isEmpty()) 0L
                            else BattleMappers.timelineForSource(state.segments, mediaIndex, pos)
                        // Half-open range: a voiceover at 2000 lasting 1500 covers 2000 up to
                        // 3499; the first match wins.
                        val voiceoverSegment = state.voiceoverSegments.firstOrNull { vo ->
                            currentMs >= vo.startMs && currentMs < vo.startMs + vo.durationMs
                        }

                        val synced = player
                        if (synced != null && synced.isPlaying && voiceoverSegment != null) {
                            val currentPath = voiceoverSegment.filePath
                            // The voiceover player is built on first need and reused afterwards.
                            if (releasedPlayer == null) {
                                releasedPlayer = ExoPlayer.Builder(playbackContext).setRenderersFactory(RenderersFactoryProvider.create(playbackContext)).build()
                            }
                            val rp = releasedPlayer!!
                            // A new file is loaded and prepared only when the covering voiceover
                            // changes.
                            if (preparedAudioPath != currentPath) {
                                rp.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(currentPath))))
                                rp.prepare()
                                preparedAudioPath = currentPath
                            }
                            // Timeline at 3200 in a voiceover starting at 2000 gives target 1200;
                            // a voiceover player at 1000 drifts 200, over 150, so it is reseeked.
                            val targetPosition = currentMs - voiceoverSegment.startMs
                            val drift = abs(rp.currentPosition - targetPosition)
                            if (drift > 150) {
                                rp.seekTo(targetPosition.coerceAtLeast(0L))
                            }
                            if (!rp.isPlaying) rp.play()
                        } else {
                            // Pauses when the main player is stopped or no voiceover covers the
                            // position.
                            releasedPlayer?.pause()
                        }
                    } else {
                        releasedPlayer?.pause()
                    }

                    // Studio overlay live preview: pause once playback reaches the selected overlay's end.
                    val overlay = stateFlow.value
                    val selectedOverlayId = overlay.studioOverlayId
                    val overlaySegments = overlay.segments
                    if (selectedOverlayId != null && p.isPlaying) {
                        val endMs = if (overlay.studioOverlayIsSticker) overlay.stickerOverlays.find { it.id == selectedOverlayId }?.endMs
                        else overlay.textOverlays.find { it.id == selectedOverlayId }?.endMs
                        if (endMs != null && overlaySegments.isNotEmpty()) {
                            // The stop point is the smaller of the overlay end and the total
                            // duration; end 9000 with a total of 7000 gives 7000.
                            val seekTo = min(endMs, VideoEditorViewModel.totalDurationMs(overlaySegments))
                            val absPos = BattleMappers.timelineForSource(overlaySegments, mediaIndex, pos)
                            if (absPos >= seekTo) p.pause()
                        }
                    }
                }
            delay(30)
    }
}
