/*
 * Mutes the author of a feed item and then shows a snackbar. It finds the item in the following
 * and discover lists and takes the author's id. When that id is not blank, it calls muteAuthor and
 * then launches a coroutine that runs the snackbar block with the message, the action text, the
 * view model and the id.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;
import live.vync.features.home.viewmodel.FeedViewModel;

public final class LoadUserProfileAction implements Function0 {
    public final FeedItemRef item;
    public final FeedViewModel viewModel;
    public final CoroutineScope scope;
    public final State followingState;
    public final State discoverState;
    public final SnackbarHostState snackbarHostState;
    public final String messageText;
    public final String actionText;

    public LoadUserProfileAction(
        FeedItemRef item,
        FeedViewModel viewModel,
        CoroutineScope scope,
        State followingState,
        State discoverState,
        SnackbarHostState snackbarHostState,
        String messageText,
        String actionText) {
        this.item = item;
        this.viewModel = viewModel;
        this.scope = scope;
        this.followingState = followingState;
        this.discoverState = discoverState;
        this.snackbarHostState = snackbarHostState;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @Override
    public final Object invoke() {
        String feedId = this.item.feedId;
        Feed feed = HomeScreenKt.findFeedById(this.followingState, this.discoverState, feedId);
        User user;
        String id;
        // A missing feed and a missing user both give a null id.
        if (feed != null && (user = feed.getUser()) != null) {
            id = user.getId();
        } else {
            id = null;
        }
        // Null is turned into an empty string so the blank check below also covers it.
        String safeId = id == null ? "" : id;
        // An empty or whitespace-only id skips both the mute and the snackbar, so nothing happens
        // for an unknown author.
        if (!StringsKt.isBlank(safeId)) {
            FeedViewModel viewModel = this.viewModel;
            // The mute runs synchronously before the coroutine is launched, so the snackbar block
            // starts after the view model already holds the change.
            viewModel.muteAuthor(safeId);
            HomeScreenKt$HomeScreen$26$12$1$1 block = new HomeScreenKt$HomeScreen$26$12$1$1(
                this.snackbarHostState,
                this.messageText,
                this.actionText,
                viewModel,
                safeId,
                null);
            // EmptyCoroutineContext adds nothing to the scope's own context; launch returns at
            // once, and the block is cancelled if the scope is cancelled.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
