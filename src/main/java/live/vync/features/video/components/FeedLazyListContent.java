/*
 * Fills a lazy list with the comments of one loaded page. invoke receives the LazyListScope,
 * registers one item per comment with key and content type functions, and renders each row through
 * CommentListItem. When the page reports more results, it appends a single trailing load-more
 * item. Every piece of shared UI state held here goes unchanged to CommentListItem, so all rows
 * read and write the same state: reply target, focus, selection, sheet visibility, clipboard,
 * delete target, like timestamps and user state.
 */
package live.vync.features.video.components;

import androidx.compose.foundation.contextmenu.j_2;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.ClipboardManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import concurrency.TaskScope;
import live.vync.features.home.viewmodel.CommentsSuccess;
import live.vync.features.home.viewmodel.FeedViewViewModel;
import live.vync.features.messaging.components.organisms.IndexedLambda;
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch;
import live.vync.features.search.screens.ItemContentTypeProvider;

public final class FeedLazyListContent implements Function1 {
    /**
     * This is the source of both the comment list and the hasMore flag, and both are read once per
     * invoke.
     */
    public final CommentsSuccess pageState;
    public final TaskScope scope;
    public final FeedViewViewModel viewModel;
    public final String feedId;
    public final String sourceTag;
    public final Function1 itemCallback;
    public final Function1 extraCallback;
    public final MutableState replyTarget;
    public final FocusRequester focusRequester;
    public final State uiState;
    public final State listState;
    public final MutableState selectedComment;
    public final MutableState sheetVisible;
    public final ClipboardManager clipboardManager;
    public final MutableState deleteTarget;
    public final SnapshotStateMap likeTimestamps;
    public final State userState;

    public FeedLazyListContent(CommentsSuccess pageState, TaskScope scope, FeedViewViewModel viewModel, String feedId, String sourceTag, Function1 itemCallback, Function1 extraCallback, MutableState replyTarget, FocusRequester focusRequester, State uiState, State listState, MutableState selectedComment, MutableState sheetVisible, ClipboardManager clipboardManager, MutableState deleteTarget, SnapshotStateMap likeTimestamps, State userState) {
        this.pageState = pageState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.feedId = feedId;
        this.sourceTag = sourceTag;
        this.itemCallback = itemCallback;
        this.extraCallback = extraCallback;
        this.replyTarget = replyTarget;
        this.focusRequester = focusRequester;
        this.uiState = uiState;
        this.listState = listState;
        this.selectedComment = selectedComment;
        this.sheetVisible = sheetVisible;
        this.clipboardManager = clipboardManager;
        this.deleteTarget = deleteTarget;
        this.likeTimestamps = likeTimestamps;
        this.userState = userState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        final CommentsSuccess pageState = this.pageState;
        List comments = pageState.comments;
        ScheduledPostsLambdaDispatch keyDispatch = new ScheduledPostsLambdaDispatch(24);
        ScheduledPostsLambdaDispatch contentTypeDispatch = new ScheduledPostsLambdaDispatch(25);
        // The size is taken once, so the item count declared to the list is the comment count at
        // this call. An empty page declares no comment items but can still get the load-more item.
        int size = comments.size();
        // itemLambda supplies each item's key and contentTypeProvider supplies its content type.
        // Both are built over the same comments list as the row content.
        IndexedLambda itemLambda = new IndexedLambda(16, keyDispatch, comments);
        ItemContentTypeProvider contentTypeProvider = new ItemContentTypeProvider(comments, 16, contentTypeDispatch);
        FeedViewViewModel viewModel = this.viewModel;
        String feedId = this.feedId;
        String sourceTag = this.sourceTag;
        CommentListItem itemContent = new CommentListItem(comments, this.scope, viewModel, feedId, sourceTag, this.itemCallback, this.extraCallback, this.replyTarget, this.focusRequester, this.uiState, this.listState, this.selectedComment, this.sheetVisible, this.clipboardManager, this.deleteTarget, this.likeTimestamps, this.userState);

        // The row content is wrapped as a tracked composable lambda before it is handed to items.
        // items takes its arguments in this order: count, key, contentType, item content.
        lazyListScope.items(size, itemLambda, contentTypeProvider, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent));
        if (pageState.hasMore) {
            // The fixed key "load_more" with content type "pagination" allows at most one such
            // item in the list. Its content is given the view model and sourceTag.
            lazyListScope.item("load_more", "pagination", (Function3) ComposableLambdaKt.composableLambdaInstance(1546120513, true, new j_2(29, viewModel, sourceTag)));
        }
        return Unit.INSTANCE;
    }
}
