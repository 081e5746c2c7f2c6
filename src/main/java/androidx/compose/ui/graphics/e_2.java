/*
 * Static forwarders for three platform areas: checking a media log session id against the none
 * value, creating a zero offset RenderEffect and attaching effects to a RenderNode, and filling
 * fields on PlaybackMetrics and TrackChangeEvent builders. One more method casts an object to
 * ViewTranslationCallback. No state is kept; builders are changed in place, and the two name and
 * version setters return the builder they were given so calls can be chained.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.translation.ViewTranslationCallback;

public abstract class e_2 {
    public static boolean isNoneSessionId(LogSessionId logSessionId) {
        // Uses equals against the platform's LOG_SESSION_ID_NONE constant, so a different object
        // with the same value still counts as none; a null argument throws NullPointerException.
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static android.graphics.RenderEffect createOffsetRenderEffect() {
        // An offset of 0 on both axes moves nothing, so the effect leaves content where it was
        // drawn.
        return android.graphics.RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    /**
     * These setters return void, so unlike the player name and version helpers below they cannot
     * be chained.
     */
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    /**
     * Writes a fixed player name string; this method and the next return the builder so the two
     * can be chained.
     */
    public static PlaybackMetrics.Builder setDefaultPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackMetrics.Builder setDefaultPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.10.1");
    }

    public static void setTrackSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setTrackCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static void setTrackContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    public static void setTrackAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void setRenderEffect(RenderNode renderNode, android.graphics.RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object obj) {
        // Unchecked cast: an object that is not a ViewTranslationCallback throws
        // ClassCastException here, while null passes through as null.
        return (ViewTranslationCallback) obj;
    }
}
