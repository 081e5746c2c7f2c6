/*
 * Holds every argument of one VideoFeedItem call so the composable can run again with the same
 * inputs. The constructor copies each value into a final field. invoke, given a Composer and an
 * Integer, calls VideoFeedItemKt.VideoFeedItem_dGLUnMo with those fields, the new Composer,
 * recomputed changed masks and the stored default masks. Both switch branches make the same call,
 * so the index chosen at construction does not change the outcome. All fields are final, so one
 * instance can be invoked any number of times with identical arguments.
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

import live.social.features.home.models.Feed;

/**
 * Restart lambda that recomposes the video feed item with its captured arguments.
 */
public final class VideoFeedItemLambda implements Function2 {
    public final int switching_field;
    public final Feed $feed;
    public final boolean $enabled;
    public final Function0 $onTap;
    public final Function0 $onDoubleTap;
    public final Function0 $onPlayPause;
    public final Function0 $onMute;
    public final Function0 $onShare;
    public final Function0 $onComment;
    public final Function0 $onFollow;
    public final Function2 $onProgress;
    public final Function1 $onQualitySelected;
    public final Function0 $onRetry;
    public final boolean $looping;
    public final boolean $muted;
    public final float $aspectRatio;
    /**
     * Holds a reference to the player rather than a copy, so the rerun item works with the same
     * ExoPlayer instance.
     */
    public final ExoPlayer $player;
    public final String $title;
    public final float $progress;
    public final boolean $showCaptions;
    public final boolean $fullscreen;
    public final boolean $liked;
    public final String $subtitle;
    public final Function0 $onAction1;
    public final Function0 $onAction2;
    public final Function0 $onAction3;
    public final Function0 $onAction4;
    public final Function0 $onAction5;
    public final boolean $showQuality;
    public final Function1 $onSpeedSelected;
    public final Function1 $onLanguageSelected;
    public final String $qualityLabel;
    public final float $volume;
    public final boolean $visible;
    public final Modifier $modifier;
    /**
     * Four changed masks are needed because Compose packs three bits per parameter, ten parameters
     * to an int, and the composable takes 34 arguments besides the Composer.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final int $changed3;
    /**
     * Default masks use one bit per parameter and 31 parameters per int, so 34 arguments need two
     * masks.
     */
    public final int $default;
    public final int $default1;

    /**
     * Parameters come in the composable's order, followed by the changed masks, the default masks
     * and the index last; swapping two of the same type, such as two Function0 callbacks, still
     * compiles but routes them to the wrong slots.
     */
    public VideoFeedItemLambda(Feed feed, boolean enabled, Function0 onTap, Function0 onDoubleTap, Function0 onPlayPause,
            Function0 onMute, Function0 onShare, Function0 onComment, Function0 onFollow, Function2 onProgress,
            Function1 onQualitySelected, Function0 onRetry, boolean looping, boolean muted, float aspectRatio,
            ExoPlayer player, String title, float progress, boolean showCaptions, boolean fullscreen, boolean liked,
            String subtitle, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4,
            Function0 onAction5, boolean showQuality, Function1 onSpeedSelected, Function1 onLanguageSelected,
            String qualityLabel, float volume, boolean visible, Modifier modifier, int changed, int changed1,
            int changed2, int changed3, int defaults, int defaults1, int switchingField) {
        this.switching_field = switchingField;
        this.$feed = feed;
        this.$enabled = enabled;
        this.$onTap = onTap;
        this.$onDoubleTap = onDoubleTap;
        this.$onPlayPause = onPlayPause;
        this.$onMute = onMute;
        this.$onShare = onShare;
        this.$onComment = onComment;
        this.$onFollow = onFollow;
        this.$onProgress = onProgress;
        this.$onQualitySelected = onQualitySelected;
        this.$onRetry = onRetry;
        this.$looping = looping;
        this.$muted = muted;
        this.$aspectRatio = aspectRatio;
        this.$player = player;
        this.$title = title;
        this.$progress = progress;
        this.$showCaptions = showCaptions;
        this.$fullscreen = fullscreen;
        this.$liked = liked;
        this.$subtitle = subtitle;
        this.$onAction1 = onAction1;
        this.$onAction2 = onAction2;
        this.$onAction3 = onAction3;
        this.$onAction4 = onAction4;
        this.$onAction5 = onAction5;
        this.$showQuality = showQuality;
        this.$onSpeedSelected = onSpeedSelected;
        this.$onLanguageSelected = onLanguageSelected;
        this.$qualityLabel = qualityLabel;
        this.$volume = volume;
        this.$visible = visible;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
        this.$changed3 = changed3;
        this.$default = defaults;
        this.$default1 = defaults1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switchingField = this.switching_field;
        // The Composer passed in is cast before the switch so that both branches hand it to the
        // composable.
        Composer composer = (Composer) obj;
        switch (switchingField) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // OR-ing 1 sets the lowest bit of the first mask, which Compose reads as
                    // forcing this call to recompose; updateChangedFlags then adjusts the mask
                    // before it is passed back.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    // Masks 1 to 3 are only adjusted, because the force bit lives in the first
                    // mask alone.
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                    int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
                    int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed3);
                    // The default masks are passed unchanged, so parameters that took their
                    // defaults in the first call take them again.
                    VideoFeedItemKt.VideoFeedItem_dGLUnMo(this.$feed, this.$enabled, this.$onTap, this.$onDoubleTap,
                            this.$onPlayPause, this.$onMute, this.$onShare, this.$onComment, this.$onFollow,
                            this.$onProgress, this.$onQualitySelected, this.$onRetry, this.$looping, this.$muted,
                            this.$aspectRatio, this.$player, this.$title, this.$progress, this.$showCaptions,
                            this.$fullscreen, this.$liked, this.$subtitle, this.$onAction1, this.$onAction2,
                            this.$onAction3, this.$onAction4, this.$onAction5, this.$showQuality, this.$onSpeedSelected,
                            this.$onLanguageSelected, this.$qualityLabel, this.$volume, this.$visible, this.$modifier,
                            composer, changedFlags, changedFlags1, changedFlags2, changedFlags3, this.$default,
                            this.$default1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Integer) obj2).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                    int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
                    int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed3);
                    VideoFeedItemKt.VideoFeedItem_dGLUnMo(this.$feed, this.$enabled, this.$onTap, this.$onDoubleTap,
                            this.$onPlayPause, this.$onMute, this.$onShare, this.$onComment, this.$onFollow,
                            this.$onProgress, this.$onQualitySelected, this.$onRetry, this.$looping, this.$muted,
                            this.$aspectRatio, this.$player, this.$title, this.$progress, this.$showCaptions,
                            this.$fullscreen, this.$liked, this.$subtitle, this.$onAction1, this.$onAction2,
                            this.$onAction3, this.$onAction4, this.$onAction5, this.$showQuality, this.$onSpeedSelected,
                            this.$onLanguageSelected, this.$qualityLabel, this.$volume, this.$visible, this.$modifier,
                            composer, changedFlags, changedFlags1, changedFlags2, changedFlags3, this.$default,
                            this.$default1);
                    return Unit.INSTANCE;
                }
        }
    }
}
