/*
 * A flow collector that receives network results for a comments request and folds them into the
 * view model's shared state flows. A success page replaces or extends the comments list through a
 * compare-and-set loop. For a page that did not come from cache, it then drops local like
 * overrides for the fetched comments and moves the pagination cursor forward. An error sets an
 * error state only when no comments are loaded, and a loading result changes nothing.
 */
package live.vync.features.home.viewmodel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import live.vync.core.network.NetworkError;
import live.vync.core.network.NetworkLoading;
import live.vync.core.network.NetworkResult;
import live.vync.core.network.NetworkSuccess;
import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentPage;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Applies a loaded comment page to the comments state. The page is appended
 * (skipping comments already shown) unless this is a refresh or the first load.
 */
public final class CommentsUpdater implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * This view model owns every piece of state that emit writes: commentsState,
     * commentLikeOverrides, commentsCursor and commentsEndReached.
     */
    public final FeedViewViewModel viewModel;
    /**
     * If either refresh or initialLoad is true, the page replaces the loaded list instead of being
     * merged into it.
     */
    public final boolean refresh;
    public final boolean initialLoad;

    public CommentsUpdater(FeedViewViewModel viewModel, boolean refresh, boolean initialLoad) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.initialLoad = initialLoad;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        FeedViewViewModel viewModel = this.viewModel;
        MutableStateFlow commentsState = viewModel.commentsState;
        if (result instanceof NetworkSuccess) {
            CommentPage page = (CommentPage) ((NetworkSuccess) result).data;
            Object current;
            CommentsLoaded updated;
            // Each pass rebuilds the new state from the latest value. If another writer changes
            // the flow between the read and compareAndSet, the loop runs again, so no concurrent
            // update is lost.
            do {
                current = commentsState.getValue();
                CommentsState state = (CommentsState) current;
                if (state instanceof CommentsLoaded) {
                    if (!this.refresh && !this.initialLoad) {
                        List<Comment> existing = ((CommentsLoaded) state).comments;
                        // Example: with a and b shown and a page of b and c, the result is a, b,
                        // c. Existing order is kept, duplicates by id are dropped, and hasMore
                        // comes from the new page.
                        Set<Object> existingIds = new LinkedHashSet<>();
                        for (Comment comment : existing) {
                            existingIds.add(comment.getId());
                        }
                        List<Comment> added = new ArrayList<>();
                        for (Comment comment : page.getComments()) {
                            if (!existingIds.contains(comment.getId())) {
                                added.add(comment);
                            }
                        }
                        updated = new CommentsLoaded(CollectionsKt.plus(existing, added), page.getHasMore());
                    } else {
                        updated = new CommentsLoaded(page.getComments(), page.getHasMore());
                    }
                } else {
                    // When no list is loaded yet, such as in the idle or error state, the page
                    // becomes the whole list whatever the flags say.
                    updated = new CommentsLoaded(page.getComments(), page.getHasMore());
                }
            } while (!commentsState.compareAndSet(current, updated));
            // A cached page leaves the overrides and the cursor untouched, so only a network page
            // can clear overrides or advance paging.
            if (!page.getFromCache()) {
                Set<Object> fetchedIds = new LinkedHashSet<>();
                for (Comment comment : page.getComments()) {
                    fetchedIds.add(comment.getId());
                }
                if (!fetchedIds.isEmpty()) {
                    MutableStateFlow likeOverrides = viewModel.commentLikeOverrides;
                    Object overrides;
                    // Removes only the overrides whose keys are among the fetched ids and retries
                    // until compareAndSet succeeds. Overrides for comments outside this page stay.
                    while (!likeOverrides.compareAndSet(overrides = likeOverrides.getValue(), MapsKt.minus((Map) overrides, fetchedIds))) {}
                }
            }
            if (!page.getFromCache()) {
                viewModel.commentsCursor = page.getNextCursor();
                // A null next cursor marks the end of paging.
                viewModel.commentsEndReached = page.getNextCursor() == null;
            }
        } else if (result instanceof NetworkError) {
            // A failure after comments are shown keeps the list on screen. Only a state with
            // nothing loaded switches to the error state, using a default message when the error
            // has none.
            if (!(commentsState.getValue() instanceof CommentsLoaded)) {
                String message = ((NetworkError) result).message;
                CommentsError error = new CommentsError(message == null ? "Failed to load comments" : message);
                commentsState.setValue(error);
            }
        } else if (!(result instanceof NetworkLoading)) {
            // Any result that is not success, error or loading ends here, and emit returns null
            // instead of Unit.
            androidx.media3.muxer.a_2.n();
            return null;
        }
        return Unit.INSTANCE;
    }
}
