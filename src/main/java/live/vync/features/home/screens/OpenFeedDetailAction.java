/*
 * Marks a feed item as not interested through the view model. If that returns a result, the action
 * stores it in selectedState and launches a coroutine that shows a snackbar with the given message
 * and action text. The snackbar block also receives selectedState and the view model.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.home.viewmodel.NotInterestedResult;

public final class OpenFeedDetailAction implements Function0 {
    public final FeedViewModel feedViewModel;
    public final FeedItemRef item;
    public final CoroutineScope scope;
    public final MutableState selectedState;
    public final SnackbarHostState snackbarHostState;
    public final String messageText;
    public final String actionText;

    public OpenFeedDetailAction(
        FeedViewModel feedViewModel,
        FeedItemRef item,
        CoroutineScope scope,
        MutableState selectedState,
        SnackbarHostState snackbarHostState,
        String messageText,
        String actionText) {
        this.feedViewModel = feedViewModel;
        this.item = item;
        this.scope = scope;
        this.selectedState = selectedState;
        this.snackbarHostState = snackbarHostState;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @Override
    public final Object invoke() {
        String feedId = this.item.feedId;
        FeedViewModel viewModel = this.feedViewModel;
        NotInterestedResult result = viewModel.markNotInterested(feedId);
        // A null result leaves both the state and the snackbar untouched.
        if (result != null) {
            MutableState state = this.selectedState;
            // The result is stored before launch, so the state already holds it when the block
            // first runs.
            state.setValue(result);
            HomeScreenKt$HomeScreen$26$11$1$1 block = new HomeScreenKt$HomeScreen$26$11$1$1(
                this.snackbarHostState,
                this.messageText,
                this.actionText,
                state,
                viewModel,
                null);
            // The empty context keeps the scope's own context, and launch returns without waiting
            // for the snackbar.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
