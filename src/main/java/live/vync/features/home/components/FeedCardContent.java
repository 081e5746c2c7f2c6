/*
 * Captures every argument of one FeedCard call, including the Compose changed and default flags,
 * so the card can be drawn again by invoking this object with a Composer. invoke re-derives the
 * three changed words. It then forwards all captured values to FeedCardComponents.FeedCard in the
 * order of its parameters and returns Unit. Every classId value leads to the same call, so classId
 * does not affect the result.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.home.models.Feed;

// Recomposition body that calls FeedCard again with the captured arguments.
public final class FeedCardContent implements Function2 {
    /**
     * Read only by the switch in invoke. Both 0 and any other value run the same FeedCard call.
     */
    public final int classId;
    public final Feed feed;
    public final boolean isOwner;
    /**
     * Compose State passed straight through to FeedCard.
     */
    public final State state;
    public final boolean expanded;
    public final String currentUserId;
    public final Function0 onClick;
    public final Function1 onUserClick;
    public final Function1 followUser;
    public final Function0 onLike;
    public final Function0 onComment;
    public final Function0 onShare;
    public final Function2 onReact;
    public final Function2 onVote;
    /**
     * Three-argument composable slot for the card's media, forwarded as is.
     */
    public final Function3 mediaContent;
    public final Function1 onDelete;
    public final Function1 onReport;
    public final Function2 onViewTracked;
    public final Function1 onHashtagClick;
    public final Function1 onMentionClick;
    /**
     * Three-argument composable slot for the card's menu, forwarded as is.
     */
    public final Function3 menuContent;
    public final Function1 onLinkClick;
    public final Function1 onEdit;
    public final Function1 onPin;
    public final Function0 onImageClick;
    public final Function0 onRepost;
    /**
     * Forwarded by position with the rest. FeedCard receives the values positionally, so this
     * order must match its signature.
     */
    public final boolean compact;
    public final Modifier modifier;
    /**
     * First changed word. It is the only word that gets its lowest bit set before being passed on.
     */
    public final int changed;
    /**
     * Second changed word. It goes through updateChangedFlags without any extra bit.
     */
    public final int changed1;
    /**
     * Third changed word, treated the same way as changed1.
     */
    public final int changed2;
    /**
     * Default-argument mask. It is forwarded unchanged and never goes through updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Takes the arguments in FeedCard's order, with the flags and classId last. All 32 values are
     * stored as given, without null checks.
     */
    public FeedCardContent(Feed feed, boolean isOwner, State state, boolean expanded, String currentUserId,
            Function0 onClick, Function1 onUserClick, Function1 followUser, Function0 onLike, Function0 onComment,
            Function0 onShare, Function2 onReact, Function2 onVote, Function3 mediaContent, Function1 onDelete,
            Function1 onReport, Function2 onViewTracked, Function1 onHashtagClick, Function1 onMentionClick,
            Function3 menuContent, Function1 onLinkClick, Function1 onEdit, Function1 onPin, Function0 onImageClick,
            Function0 onRepost, boolean compact, Modifier modifier, int changed, int changed1, int changed2,
            int defaultFlags, int classId) {
        this.classId = classId;
        this.feed = feed;
        this.isOwner = isOwner;
        this.state = state;
        this.expanded = expanded;
        this.currentUserId = currentUserId;
        this.onClick = onClick;
        this.onUserClick = onUserClick;
        this.followUser = followUser;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onShare = onShare;
        this.onReact = onReact;
        this.onVote = onVote;
        this.mediaContent = mediaContent;
        this.onDelete = onDelete;
        this.onReport = onReport;
        this.onViewTracked = onViewTracked;
        this.onHashtagClick = onHashtagClick;
        this.onMentionClick = onMentionClick;
        this.menuContent = menuContent;
        this.onLinkClick = onLinkClick;
        this.onEdit = onEdit;
        this.onPin = onPin;
        this.onImageClick = onImageClick;
        this.onRepost = onRepost;
        this.compact = compact;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        switch (this.classId) {
            case 0:
                {
                    // OR-ing with 1 sets the lowest bit of the first word only. For example, a
                    // stored changed of 6 becomes 7 before updateChangedFlags.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                    int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                    // The Composer from invoke goes between modifier and the three changed words,
                    // matching the FeedCard signature.
                    FeedCardComponents.FeedCard(feed, isOwner, state, expanded, currentUserId, onClick, onUserClick,
                            followUser, onLike, onComment, onShare, onReact, onVote, mediaContent, onDelete, onReport,
                            onViewTracked, onHashtagClick, onMentionClick, menuContent, onLinkClick, onEdit, onPin,
                            onImageClick, onRepost, compact, modifier, composer, changedFlags, changedFlags1,
                            changedFlags2, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Derives the flags the same way as branch 0, so both branches hand FeedCard
                    // identical values.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                    int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                    FeedCardComponents.FeedCard(feed, isOwner, state, expanded, currentUserId, onClick, onUserClick,
                            followUser, onLike, onComment, onShare, onReact, onVote, mediaContent, onDelete, onReport,
                            onViewTracked, onHashtagClick, onMentionClick, menuContent, onLinkClick, onEdit, onPin,
                            onImageClick, onRepost, compact, modifier, composer, changedFlags, changedFlags1,
                            changedFlags2, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
