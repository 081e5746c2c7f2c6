/*
 * Toggles a comment's like through FeedViewViewModel.setCommentLiked, with a per-comment debounce
 * kept in likeTimestamps. That map goes from comment id to the System.currentTimeMillis value of
 * the last accepted toggle. Both kind branches run the same steps. Because the map is passed in
 * rather than created here, a toggle recorded by one action instance also blocks any other
 * instance built over the same map for the same comment id.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;
import live.vync.features.home.viewmodel.FeedViewViewModel;

public final class CommentLikeAction implements Function0 {
    public final int kind;
    public final SnapshotStateMap likeTimestamps;
    public final Comment comment;
    public final FeedViewViewModel viewModel;

    public CommentLikeAction(SnapshotStateMap likeTimestamps, Comment comment, FeedViewViewModel viewModel, String str, int kind) {
        this.kind = kind;
        this.likeTimestamps = likeTimestamps;
        this.comment = comment;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SnapshotStateMap map = this.likeTimestamps;
        Comment comment = this.comment;
        switch (i) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                // With no entry the last time counts as 0, so the first tap always passes. For
                // example, a toggle at 1000 followed by a tap at 1250 gives 250 and is dropped,
                // while a tap at 1301 gives 301 and goes through.
                Long l = (Long) map.get(comment.getId());
                // Ignores repeated taps within 300 ms of the last toggle for this comment.
                if (currentTimeMillis - (l != null ? l.longValue() : 0L) > 300) {
                    // The timestamp is stored before the view model call, so only accepted taps
                    // restart the window.
                    map.put(comment.getId(), Long.valueOf(currentTimeMillis));
                    FeedViewViewModel feedViewViewModel = this.viewModel;
                    // The new value is the opposite of hasLiked on the comment captured at
                    // construction; it is not re-read from the view model.
                    if (comment.getHasLiked()) {
                        feedViewViewModel.setCommentLiked(comment.getId(), false);
                    } else {
                        feedViewViewModel.setCommentLiked(comment.getId(), true);
                    }
                }
                return Unit.INSTANCE;
            default:
                long currentTimeMillis2 = System.currentTimeMillis();
                Long l2 = (Long) map.get(comment.getId());
                if (currentTimeMillis2 - (l2 != null ? l2.longValue() : 0L) > 300) {
                    map.put(comment.getId(), Long.valueOf(currentTimeMillis2));
                    FeedViewViewModel feedViewViewModel2 = this.viewModel;
                    if (comment.getHasLiked()) {
                        feedViewViewModel2.setCommentLiked(comment.getId(), false);
                    } else {
                        feedViewViewModel2.setCommentLiked(comment.getId(), true);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
