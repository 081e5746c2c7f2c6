/*
 * Re-runs the VideoFeedControls composable with a fixed set of captured arguments: the feed, its
 * active, liked, saved and following flags, the user id, ten click callbacks, a label with its
 * show flag, bottom padding and a modifier. invoke takes the Composer from its first argument and
 * adjusts the two changed masks through RecomposeScopeImplKt.updateChangedFlags. It then calls
 * VideoFeedControls with everything else unchanged and returns Unit. The second argument is
 * unboxed as a number, but its value is not used.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Feed;

/**
 * Each field mirrors one parameter of VideoFeedControls in the same order. Adding or reordering a
 * parameter there means changing the fields, the constructor and the call in invoke together.
 */
public final class VideoFeedControlsLambda implements Function2 {
    public final Feed feed;
    public final boolean isActive;
    public final boolean isLiked;
    public final boolean isSaved;
    public final boolean isFollowing;
    public final String userId;
    public final Function0 onLike;
    public final Function0 onComment;
    public final Function0 onShare;
    public final Function0 onSave;
    public final Function0 onFollow;
    public final Function0 onProfile;
    public final Function0 onMore;
    public final Function0 onMusic;
    public final Function0 onCaption;
    public final Function0 onDownload;
    public final String label;
    public final boolean showLabel;
    public final float bottomPadding;
    public final Modifier modifier;
    /**
     * changed and changed1 are the two change masks for the parameters. defaults is a separate
     * mask passed to VideoFeedControls without adjustment.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public VideoFeedControlsLambda(Feed feed, boolean isActive, boolean isLiked, boolean isSaved, boolean isFollowing, String userId, Function0 onLike, Function0 onComment, Function0 onShare, Function0 onSave, Function0 onFollow, Function0 onProfile, Function0 onMore, Function0 onMusic, Function0 onCaption, Function0 onDownload, String label, boolean showLabel, float bottomPadding, Modifier modifier, int changed, int changed1, int defaults) {
        this.feed = feed;
        this.isActive = isActive;
        this.isLiked = isLiked;
        this.isSaved = isSaved;
        this.isFollowing = isFollowing;
        this.userId = userId;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onFollow = onFollow;
        this.onProfile = onProfile;
        this.onMore = onMore;
        this.onMusic = onMusic;
        this.onCaption = onCaption;
        this.onDownload = onDownload;
        this.label = label;
        this.showLabel = showLabel;
        this.bottomPadding = bottomPadding;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets its lowest bit set with "| 1" before updateChangedFlags; the
        // second mask goes through updateChangedFlags as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        VideoFeedControlsKt.VideoFeedControls(this.feed, this.isActive, this.isLiked, this.isSaved, this.isFollowing, this.userId, this.onLike, this.onComment, this.onShare, this.onSave, this.onFollow, this.onProfile, this.onMore, this.onMusic, this.onCaption, this.onDownload, this.label, this.showLabel, this.bottomPadding, this.modifier, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
