/*
 * Restart callback for the video player composable. Each invocation calls
 * VideoFeedPlayerKt.VideoFeedPlayer again with the Composer it receives and the id, URL, title,
 * playback flags, callbacks, player, aspect ratio and modifier captured at construction. The
 * Integer argument is unboxed and ignored, and the call's result is dropped in favour of Unit.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoFeedPlayerContent implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final boolean autoPlay;
    public final String videoUrl;
    public final boolean showControls;
    public final String title;
    public final ExoPlayer player;
    public final Function0 onClick;
    public final Function1 onError;
    public final Function2 overlayContent;
    public final float aspectRatio;
    public final String videoId;
    public final boolean looping;
    public final boolean muted;
    public final int changedFlags1;
    public final Function1 onStateChange;
    public final int defaultFlags;

    /**
     * Argument order matches VideoFeedPlayer's parameter list, which invoke relies on
     * positionally.
     */
    public VideoFeedPlayerContent(
            String videoId,
            String videoUrl,
            String title,
            boolean autoPlay,
            boolean looping,
            boolean muted,
            Function2 overlayContent,
            Function0 onClick,
            Function1 onStateChange,
            ExoPlayer player,
            boolean showControls,
            float aspectRatio,
            Function1 onError,
            Modifier modifier,
            int changedFlags,
            int changedFlags1,
            int defaultFlags)
    {
        super();
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.title = title;
        this.autoPlay = autoPlay;
        this.looping = looping;
        this.muted = muted;
        this.overlayContent = overlayContent;
        this.onClick = onClick;
        this.onStateChange = onStateChange;
        this.player = player;
        this.showControls = showControls;
        this.aspectRatio = aspectRatio;
        this.onError = onError;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object object, Object v) {

        Composer composer = (Composer)object;
        ((Integer)v).intValue();

        // Bit 0 is set in the first flag word, so 6 becomes 7, before both words go through
        // updateChangedFlags; defaultFlags is passed unchanged. In the mute icon body, the same
        // low bit is what shouldExecute receives as its second argument.
        VideoFeedPlayerKt.VideoFeedPlayer(this.videoId, this.videoUrl, this.title, this.autoPlay, this.looping, this.muted, this.overlayContent, this.onClick, this.onStateChange, this.player, this.showControls, this.aspectRatio, this.onError, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
