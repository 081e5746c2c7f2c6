/*
 * Mirrors ExoPlayer events into the video editor's stateFlow: the playing flag, the segment
 * matching the current media item, the duration and the video dimensions with a derived aspect
 * ratio. Every write is a compare-and-set loop that rebuilds the copy from the latest state, so
 * updates made concurrently by the view model are retried rather than lost. onIsPlayingChanged
 * also starts or pauses the view model's separate audioPlayer when an audio track is selected.
 */
package live.vync.features.editor;

import timber.log.Timber;
import reporting.ErrorReporter;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.collections.CollectionsKt;


import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoPlayerListener implements Player.Listener {

    public final ExoPlayer player;
    public final VideoEditorViewModel viewModel;

    public VideoPlayerListener(VideoEditorViewModel viewModel, ExoPlayer player) {
        this.viewModel = viewModel;
        this.player = player;
    }

    /**
     * The playing flag is written first, and the audio check then reads selectedAudioTrack from
     * the updated flow value.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Timber.tag("VideoEditor");
        ErrorReporter.log();
        VideoEditorViewModel viewModel = this.viewModel;
        MutableStateFlow flow = viewModel.stateFlow;
        Object current;
        while (!flow.compareAndSet(current = flow.getValue(),
                VideoEditorState.copy$default((VideoEditorState) current, null, isPlaying, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -3, 2097151))) {}

        // Keep the separate audio track in step with the video playback.
        if (((VideoEditorState) flow.getValue()).selectedAudioTrack != null) {
            // When audioPlayer is null, neither play nor pause is called.
            Player audioPlayer = viewModel.audioPlayer;
            if (isPlaying) {
                if (audioPlayer != null) {
                    audioPlayer.play();
                    return;
                }
            } else if (audioPlayer != null) {
                audioPlayer.pause();
            }
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // Media items are matched to segments by position, so item index 2 selects the third entry
        // of state.segments; getOrNull yields null for an index outside the list, and the state is
        // then written back unchanged.
        int index = this.player.getCurrentMediaItemIndex();
        MutableStateFlow flow = this.viewModel.stateFlow;
        Object current;
        VideoEditorState state;
        do {
            current = flow.getValue();
            state = (VideoEditorState) current;
            VideoSegment segment = (VideoSegment) CollectionsKt.getOrNull(state.segments, index);
            String segmentId = segment != null ? segment.id : null;
            if (segmentId != null) {
                // The matched segment's id is passed into the copy; nothing else about the state
                // changes here.
                state = VideoEditorState.copy$default(state, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, segmentId, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -4097, 2097151);
            }
        } while (!flow.compareAndSet(current, state));
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Timber.Forest reporter = Timber.Forest;
        reporter.tag("VideoEditor");
        ErrorReporter.log();
        // Only STATE_READY updates the state; every other playback state just logs.
        if (playbackState == Player.STATE_READY) {
            Player player = this.player;
            // Duration is read once, outside the loop, and stored as the player reports it.
            long duration = player.getDuration();
            VideoSize videoSize = player.getVideoSize();
            reporter.tag("VideoEditor");
            int width = videoSize.width;
            ErrorReporter.log();
            MutableStateFlow flow = this.viewModel.stateFlow;
            Object current;
            VideoEditorState state;
            int videoWidth;
            int resolvedWidth;
            int videoHeight;
            do {
                current = flow.getValue();
                state = (VideoEditorState) current;
                videoWidth = videoSize.width;
                // A reported width or height of 0 keeps the value already stored, so a 0 x 0 size
                // leaves videoWidth and videoHeight as they were.
                resolvedWidth = videoWidth > 0 ? videoWidth : state.videoWidth;
                // The ratio uses the raw reported width: 1920 x 1080 gives 1920 / 1080, about
                // 1.778, while a height of 0 keeps the stored aspectRatio.
                videoHeight = videoSize.height;
            } while (!flow.compareAndSet(current,
                    VideoEditorState.copy$default(state, null, false, 0L, duration, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, resolvedWidth, videoHeight > 0 ? videoHeight : state.videoHeight, 0L, false, 0.0f, false, false, null, false, videoHeight > 0 ? (float) videoWidth / videoHeight : state.aspectRatio, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -50331669, 2097149)));
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Timber.tag("VideoEditor");
        int width = videoSize.width;
        ErrorReporter.log();
        MutableStateFlow flow = this.viewModel.stateFlow;
        Object current;
        VideoEditorState state;
        int videoWidth;
        int videoHeight;
        do {
            current = flow.getValue();
            state = (VideoEditorState) current;
            // Unlike the ready handler, sizes here are stored as reported even when 0, and a
            // height of 0 sets aspectRatio to 0 rather than keeping the old value; 1280 x 720
            // gives about 1.778.
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
        } while (!flow.compareAndSet(current,
                VideoEditorState.copy$default(state, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, videoWidth, videoHeight, 0L, false, 0.0f, false, false, null, false, videoHeight > 0 ? (float) videoWidth / videoHeight : 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -50331649, 2097149)));
    }
}
